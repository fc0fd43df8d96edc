package gamelib.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.liferestartutils.DevLog;
import com.google.liferestartutils.LayoutUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * A floating icon added straight to the WindowManager. It pulses in alpha, can be dragged, and
 * fires onClick when tapped without moving.
 */
public class DrawableViewHolder implements View.OnTouchListener {
    View.OnClickListener onClick;
    String icon_file_name = "feed_back.png";
    int icon_width = 40;
    int icon_height = 40;
    public boolean canDraw = true;
    /**
     * -100 on either axis means use the default position.
     */
    int default_x = -100;
    int default_y = -100;

    public void setOnClick(View.OnClickListener onClick){
        this.onClick=onClick;
    }

    ImageView ivIcon;
    public Activity mActivity;
    WindowManager wm;
    WindowManager.LayoutParams wmLp;

    public DrawableViewHolder(Activity activity) {
        this(activity, new Point(-100,-100));
    }
    public DrawableViewHolder(Activity activity,Point point){
        this(activity, "feed_back.png", 40,point);
    }
    public DrawableViewHolder(Activity activity,String icon_file_name, int icon_size,Point point) {
        this(activity,icon_file_name,icon_size,icon_size,point);
    }

    public DrawableViewHolder(Activity activity,String icon_file_name, int icon_width, int icon_height,Point point) {
        this(activity,icon_file_name,icon_width,icon_height,point,true);
    }
    /**
     * 可拖动的悬浮图标
     */
    public DrawableViewHolder(Activity activity,String icon_file_name, int icon_width, int icon_height,Point point,boolean canDraw) {
        this.canDraw = canDraw;
        this.icon_width = icon_width;
        this.icon_height = icon_height;
        this.icon_file_name = icon_file_name;
        default_x=point.x;
        default_y=point.y;

        this.mActivity = activity;
        wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wmLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION, LayoutUtil.windowManagerFlags);
        if(default_y==-100){
            // Defaults are y = one icon height down and x = screen width minus one icon width;
            // e.g. a 1080 px screen with a 40 dp icon at density 3 gives x = 960.
            wmLp.y = LayoutUtil.dip2px(mActivity, this.icon_height);
        }else{
            wmLp.y = default_y;
        }
        if(default_x==-100){
            wmLp.x = LayoutUtil.getScreenWidth(mActivity) - LayoutUtil.dip2px(mActivity, this.icon_width);
        }else{
            wmLp.x = default_x;
        }
        buildIcon();
    }

    boolean onclick=false;
    private void buildIcon() {
        ivIcon = new ImageView(mActivity);

        try (InputStream is = mActivity.getAssets().open(icon_file_name)) {
                // If the asset can't be opened, the stack trace is printed and the icon is shown
                // without an image.
                ivIcon.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        wmLp.gravity = Gravity.TOP | Gravity.LEFT;   //以左上角为坐标原点
        wmLp.width = LayoutUtil.dip2px(mActivity, this.icon_width);
        wmLp.height = LayoutUtil.dip2px(mActivity, this.icon_height);
        wmLp.format = PixelFormat.TRANSLUCENT;  //背景透明
        ivIcon.setBackgroundColor(Color.TRANSPARENT);
        // The icon's layout params are the same object used for the window, so later changes to
        // wmLp affect both.
        ivIcon.setLayoutParams(wmLp);
        ivIcon.setOnTouchListener(this);

        setAnimation(ivIcon);
    }

    private static void setAnimation(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0.3f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    private int mLastX;//view的RawX坐标
    private int mLastY;

    public void postShowView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calling this twice without postHideView in between adds the same view twice.
                wm.addView(ivIcon, wmLp);
            }
        });
    }

    public void hideBottomMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final View v = mActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = mActivity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void postHideView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wm.removeViewImmediate(ivIcon);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DevLog.e("ACTION_DOWN");
                onclick=true;
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event falls out of the switch into the drag code below. All other events
                // return early.
                break;
            case MotionEvent.ACTION_UP:
                DevLog.e("ACTION_UP");
                if(onclick&&onClick!=null) {                   //如果点击
                    onClick.onClick(v);
                    return true;
                }
                return true;
            default:
                return true;
        }
        int dx = (int) event.getRawX() - mLastX;
        int dy = (int) event.getRawY() - mLastY;
        if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
            DevLog.e("ACTION_MOVE " + dx + " " + dy);
            // Any movement of at least one pixel turns the gesture into a drag, so the following
            // ACTION_UP doesn't fire onClick.
            onclick=false;
            if(canDraw) {
                updateLayout(v, dx, dy);
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                v.postInvalidate();

                // The window is placed at the raw touch point, so its top left corner follows the
                // finger.
                wmLp.x = mLastX;
                wmLp.y = mLastY;
                wm.updateViewLayout(ivIcon, wmLp);
            }
        }

        return true;
    }

    /**
     * Shifts the view's own bounds by half of the movement. The window update afterwards sets the
     * position that is actually shown.
     */
    private void updateLayout(View v, int dx, int dy) {
        int left = v.getLeft() + dx / 2;
        int top = v.getTop() + dy / 2;
        int right = v.getRight() + dx / 2;
        int bottom = v.getBottom() + dy / 2;
        v.layout(left, top, right, bottom);
    }


}
