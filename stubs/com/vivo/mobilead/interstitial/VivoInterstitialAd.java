// Stand-in for vivo ad SDK's VivoInterstitialAd: a full-screen "插屏广告" page with a close button.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onAdReady);
    }

    public void showAd() {
        handler.post(() -> {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(activity);
            text.setText("插屏广告");
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onAdClosed();
            });
            layout.addView(text);
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();
            listener.onAdShow();
        });
    }
}
