// Stand-in for vivo ad SDK's UnifiedVivoFloatIconAd: an orange "广告" icon over the activity.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloatIconAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedVivoFloatIconAdListener listener;
    private TextView icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onAdReady);
    }

    public void showAd(Activity activity, int x, int y) {
        handler.post(() -> {
            removeIcon();
            int size = (int) (50 * activity.getResources().getDisplayMetrics().density);
            icon = new TextView(activity);
            icon.setText("广告");
            icon.setTextColor(Color.WHITE);
            icon.setBackgroundColor(0xFFFF9800);
            icon.setGravity(Gravity.CENTER);
            icon.setOnClickListener(v -> listener.onAdClick());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
            lp.leftMargin = x;
            lp.topMargin = y;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(icon, lp);
            listener.onAdShow();
        });
    }

    private void removeIcon() {
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeIcon();
    }
}
