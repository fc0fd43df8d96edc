package gamelib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gamelib.GameApi;

public class IvbUtil {
    static Activity mActvity;
    static InVisibleBtn ivbHint;
    /**
     * The button is created at once but added to the decor view only after delayTime ms. It is
     * added to whichever activity was passed most recently.
     */
    public static void initIvbs(final Activity activity, long delayTime){
        mActvity=activity;
        ivbHint=new InVisibleBtn(activity);
        // 70×70 dp at the top left with margins 10 dp left and 15 dp top. dp is converted to px in
        // setLayoutParams.
        ivbHint.setLayoutParams(70,70,Gravity.LEFT,new int[]{10,15,0,0});
        ivbHint.adPoint=5;
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
        @Override
            public void run() {
                // A screen recreated within the delay posts a second add of the same button.
                if (ivbHint.getParent() == null) {
                    getDecorView(mActvity).addView(ivbHint);
                }
            }
        },delayTime);
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    static class InVisibleBtn extends FrameLayout{
        public InVisibleBtn(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InVisibleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public InVisibleBtn(Context context) {
            super(context);
        }
        private static final String Tag = "InVisibleBtn";
        public int adPoint=5;
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            Log.e(Tag,"dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            Log.e(Tag,"onInterceptTouchEvent");
            return super.onInterceptTouchEvent(ev);
        }

        /**
         * Returning false lets the touch go on to the views below. While adPoint is above 0, every
         * event that reaches here posts a rate-ads request.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Log.e(Tag,"onTouchEvent");
            super.onTouchEvent(event);
            if(adPoint>0){
            GameApi.postShowRateAds(5);
            }
            return false;
        }

        public void setLayoutParams( int width, int height, int gravity,int[] margin) {
            width = dip2px(getContext(), width);
            height = dip2px(getContext(), height);

            // Converts the caller's margin array in place, so the same array passed twice would be
            // scaled twice.
            for (int i = 0; i < 4; i++) {
                margin[i] = dip2px(getContext(), margin[i]);
            }
            FrameLayout.LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.gravity = gravity;
            layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3]);
            setLayoutParams(layoutParams);
            // Draws a dark visible background only while proAdSwitch is off.
            if(!OtherADS.proAdSwitch){
                setBackgroundColor(Color.parseColor("#202020"));
            }
        }
    }

    public static int px2dip(Activity context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    public static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) (activity.getWindow().getDecorView());
    }
}
