/*
 * Wraps a float icon ad for a given activity and position id; despite its name it is a click
 * listener, not an Activity. loadAd creates a fresh ad object bound to the shared listener and
 * requests it, and showAd places that ad at a fixed offset. destroy releases the ad and asks
 * GameApi to show the icon again after 30 seconds. The listener only logs.
 */
package vivo.income;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import gamelib.GameApi;

public class UnifiedFloatIconActivity implements View.OnClickListener {
    private static final String TAG = UnifiedFloatIconActivity.class.getSimpleName();
    private UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;
    Activity mActivity;
    String mPosId;

    public UnifiedFloatIconActivity(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }

    protected void doInit() {}

    boolean isAdsReady = false;


    public void loadAd() {
        Log.e("Tag", "loadAd ");
        AdParams params = new AdParams.Builder(mPosId).build();
        // Each call builds a new ad object and overwrites the field, so later showAd and destroy
        // calls act on the latest one.
        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(mActivity, params, floaticonListener);
        unifiedVivoFloaticonAd.loadAd();
    }

    public boolean isAdReady() {
        Log.e("Tag", "isAdReady ");
        // Returns true as soon as loadAd has built the ad object, whether or not onAdReady has
        // fired.
        return unifiedVivoFloaticonAd != null;
    }

    public void showAd() {
        Log.e("Tag", "showAd ");
        if (unifiedVivoFloaticonAd != null) {
            // Shows the ad in mActivity at the fixed position 10, 300; does nothing before loadAd
            // has run.
            unifiedVivoFloaticonAd.showAd(mActivity, 10, 300);
        }
    }

    public void destroy() {
        Log.e("Tag", "destroy ");
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
        // Runs even when no ad was loaded, so the icon is always rescheduled 30000 ms later.
        GameApi.postShowIconWithTimeMillis(30000);
    }

    private UnifiedVivoFloatIconAdListener floaticonListener = new UnifiedVivoFloatIconAdListener() {
        /**
         * 浮标广告曝光回调
         */
        @Override
        public void onAdShow() {
            Log.i("TAG", "onAdShow");
        }

        /**
         * 广告请求失败
         *
         * @param vivoAdError 错误码
         */
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("TAG", "onAdFailed:" + vivoAdError.toString());
        }

        /**
         * 广告素材加载成功回调
         */
        @Override
        public void onAdReady() {
            Log.i("TAG", "onAdReady");
        }

        /**
         * 广告点击成功回调
         */
        @Override
        public void onAdClick() {
            Log.i("TAG", "onAdClick");
        }

        /**
         * 广告点击关闭回调
         */
        @Override
        public void onAdClose() {
            Log.i("TAG", "onAdClose");
        }
    };


    @Override
    public void onClick(View view) {
        Log.e("Tag", "onAdClick");
    }
}
