// Stand-in for vivo ad SDK's VivoVideoAd: a full-screen "激励视频" page rewarding after DURATION_MS.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    public static final long DURATION_MS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdListener listener;
    private long startedAt;
    private boolean completed;
    private final Runnable end = this::finish;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    private void finish() {
        completed = true;
        listener.onRewardVerify();
        listener.onVideoCompletion();
    }

    public void loadAd() {
        handler.post(listener::onAdLoad);
    }

    public void showAd(Activity activity) {
        handler.post(() -> {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(activity);
            text.setText("激励视频");
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                if (completed) {
                    listener.onVideoCloseAfterComplete();
                } else {
                    handler.removeCallbacks(end);
                    listener.onVideoClose((int) (SystemClock.uptimeMillis() - startedAt));
                }
            });
            layout.addView(text);
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();
            completed = false;
            startedAt = SystemClock.uptimeMillis();
            listener.onVideoStart();
            handler.postDelayed(end, DURATION_MS);
        });
    }
}
