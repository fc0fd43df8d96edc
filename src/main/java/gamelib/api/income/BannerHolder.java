package gamelib.api.income;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.liferestartutils.LayoutUtil;

/**
 * Holds the banner view on the activity's decor view, bottom centre (top centre when top).
 */
public class BannerHolder {
    private final Activity mActivity;
    private final boolean mTop;
    private View mBanner;

    public BannerHolder(Activity activity, boolean top) {
        mActivity = activity;
        mTop = top;
    }

    /**
     * The previous banner is removed first, so at most one banner view is held and attached.
     */
    public void showBanner(View view) {
        hideBanner();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (mTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        LayoutUtil.getDecorView(mActivity).addView(view, params);
        mBanner = view;
    }

    public void hideBanner() {
        // Can be called with nothing shown, or after the view was detached elsewhere.
        if (mBanner != null && mBanner.getParent() != null) {
            ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        }
        // The reference is dropped even when the view had no parent.
        mBanner = null;
    }
}
