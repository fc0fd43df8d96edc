/*
 * Wraps one interstitial placement. load creates a fresh ad object, onAdReady sets isAdsReady, and
 * showAd shows only when ready, then clears the flag, so each loaded ad shows at most once.
 * Closing schedules the next load after 500 ms and calls GameApi.postShowCenterAdsInterval.
 */
package vivo.income;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import gamelib.GameApi;
import gamelib.api.AdsType;

public class InterWrapper implements IAdListener {
	
	Activity mActivity;
	String mPosId;
	public final static String Tag = "vivo_ads_inter";
	VivoInterstitialAd inter;
	boolean isAdsReady = false;
	
	public InterWrapper(Activity activity, String pos_id) {
		mActivity = activity;
		mPosId = pos_id;
	}
	
	
	public void load() {
		InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mPosId);
		inter = new VivoInterstitialAd(mActivity, builder.build(), this);
		inter.load();
	}
	
	public boolean isAdsReady() {
		return inter != null && isAdsReady;
	}
	
	public void showAd() {
		if (isAdsReady) {
			inter.showAd();
			ImpAd.closeIcon();
		}
		// Cleared on every call, so a show request before onAdReady is dropped, not queued.
		isAdsReady = false;
	}

	@Override
	public void onAdShow() {
		Log.e(Tag, "onAdShow");
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e(Tag, "reason: " + error);
	}

	@Override
	public void onAdReady() {
		Log.e(Tag, "onAdReady");
		isAdsReady = true;
	}

	@Override
	public void onAdClick() {
		Log.e(Tag, "onAdClick");
	}

	@Override
	public void onAdClosed() {
		Log.e(Tag, "onAdClosed");
		
		GameApi.postLoadAds(AdsType.Inter, 500);
		
		GameApi.postShowCenterAdsInterval();
	}
}
