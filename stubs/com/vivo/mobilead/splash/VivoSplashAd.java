// Stand-in for vivo ad SDK's VivoSplashAd: a full-screen "开屏广告" page shown for SHOW_MS.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    public static final long SHOW_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private Dialog dialog;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView text = new TextView(activity);
            text.setText("开屏广告");
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0xFF1565C0);
            text.setGravity(Gravity.CENTER);
            dialog.setContentView(text);
            dialog.setCancelable(false);
            dialog.show();
            listener.onADPresent();
            handler.postDelayed(() -> {
                dialog.dismiss();
                listener.onADDismissed();
            }, SHOW_MS);
        });
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
