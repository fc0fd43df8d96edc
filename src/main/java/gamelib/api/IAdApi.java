package gamelib.api;

import android.app.Activity;
import android.app.Application;

/**
 * 广告渠道接口
 */
public interface IAdApi {
    void adApiInitAdApp(Application app);

    /**
     * Called on each activity creation, after adApiInitAdApp has run once from initLib.
     */
    void adApiInitAd(Activity activity, int ads_ctr, boolean showSplash);

    boolean adApiCanShowAds(AdsType type);

    void adApiLoadAds(AdsType type);

    void adApiShowAds(AdsType type);

    void adApiOnPause(Activity activity);

    void adApiOnResume(Activity activity);

    void adApiDestroyAd();

    void adApiShowCenter();

    boolean adApiBackPressed();

    /**
     * GameApi.defaultRateShowAd is one implementation: point 6 is the video, anything else an
     * interstitial.
     */
    boolean adApiRateShowAd(int point);

    void adApiRemoveBanner();

    void adApiTriggerBanner(boolean b);
}
