/*
 * Manages a reward video ad. Loads go through a main-thread Handler message, so repeated requests
 * collapse into one and are spaced after the previous load. Readiness comes from onAdLoad, and
 * each show uses it up. Completion, close, error, frequency, network and request-limit callbacks
 * each queue the next load. The reward result reaches the game through GameApi: onRewardVerify
 * reports success and onVideoClose reports failure.
 */
package vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import gamelib.GameApi;

public class VideoWrapper implements VideoAdListener {

    Activity mActivity;
    Handler mHandler;
    private String mPosId;
    private final static String Tag = "vivo_ads_video";
    /**
     * Static, so the spacing between loads applies across all instances.
     */
    private static long last_load_time_stamp;
    private boolean isReady = false;
    VivoVideoAd mVideoAd;
    private final static int Code_Load_Ad = 0x110;

    public VideoWrapper(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
        // Bound to the activity's main looper, so realLoadAd always runs on the main thread.
        mHandler = new Handler(mActivity.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == Code_Load_Ad) {
                    realLoadAd();
                }
            }
        };
    }

    public boolean isAdReady() {
        Log.e(Tag, "isAdReady " + isReady);
        return isReady && mVideoAd != null;
    }

    private void realLoadAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(mPosId);
        mVideoAd = new VivoVideoAd(mActivity, builder.build(), this);
        mVideoAd.loadAd();
        last_load_time_stamp = System.currentTimeMillis();
    }

    public void loadAd() {
        // wait at least 10 seconds between two loads
        long dur = 30;
        // Example: a last load at 0 ms and a call at 4000 ms give st 6000, so the load waits 6000
        // ms. A call at 12000 ms gives -2000, so the default 30 ms delay is used, as on the very
        // first load while the stamp is still 0.
        long st = (last_load_time_stamp + 10000) - System.currentTimeMillis();
        if (st >= 0) {
            dur = st;
        }
        if (mHandler != null) {
            // Dropping any pending message keeps at most one scheduled load and restarts its
            // delay.
            mHandler.removeMessages(Code_Load_Ad);
            mHandler.sendEmptyMessageDelayed(Code_Load_Ad, dur);
        }
    }

    public void showAd(Activity activity) {
        if (isAdReady()) {
            mVideoAd.showAd(activity);
        }
        // Cleared even when nothing was shown, so a new onAdLoad is needed before the next show.
        isReady = false;
    }

    ActivityBridge mBridge;

    public void onResume() {
        if (mBridge != null) {
            mBridge.onResume();
        }
    }

    public void onPause() {
        if (mBridge != null) {
            mBridge.onPause();
        }
    }

    public boolean onBackPressed() {
        if (mBridge != null) {
            return mBridge.onBackPressed();
        }
        return false;
    }

    private void onVedioEnd() {
        loadAd();
    }

    @Override
    public void onAdLoad() {
        Log.e(Tag, "onAdLoad");
        isReady = true;
    }

    @Override
    public void onAdFailed(String errorMsg) {
        Log.e(Tag, "onAdFailed " + errorMsg);
        loadAd();
    }

    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
        onVedioEnd();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoClose(int type) {
        Log.e(Tag, "onVideoClose " + type);
        onVedioEnd();
        GameApi.onRewardAdsFailed("播放失败");
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.e(Tag, "onVideoCloseAfterComplete");
    }

    @Override
    public void onVideoError(String errorMsg) {
        Log.e(Tag, "onVideoError " + errorMsg);
        onVedioEnd();
    }

    @Override
    public void onFrequency() {
        Log.e(Tag, "onFrequency");
        onVedioEnd();
    }

    @Override
    public void onNetError(String msg) {
        Log.e(Tag, "onNetError " + msg);
        onVedioEnd();
    }

    @Override
    public void onRequestLimit() {
        Log.e(Tag, "onRequestLimit");
        onVedioEnd();
    }

    @Override
    public void onRewardVerify() {
        GameApi.onRewardAdsSuccess();
    }
}
