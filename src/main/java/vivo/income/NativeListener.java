/*
 * Logs native ad lifecycle callbacks and, through GameApi, schedules the next native ad load. A
 * failure retries after 15 seconds, while a close reloads after 500 ms and re-arms the center ads
 * interval.
 */
package vivo.income;

import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import gamelib.GameApi;
import gamelib.api.AdsType;

public class NativeListener implements IAdListener {

    public final static String Tag = "vivo_ads_native";

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e(Tag, "onAdFailed " + vivoAdError);
        GameApi.postLoadAds(AdsType.Native, 15 * 1000);
    }

    @Override
    public void onAdReady() {
        Log.e(Tag, "onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onAdClosed() {
        Log.e(Tag, "onAdClosed");
        GameApi.postLoadAds(AdsType.Native, 500);
        GameApi.postShowCenterAdsInterval();
    }
}
