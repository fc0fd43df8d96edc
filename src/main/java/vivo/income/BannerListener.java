/*
 * Logs each banner event and hands a loaded banner view to ImpAd's shared holder. When the banner
 * closes, the next one is scheduled 30 s later if GameApi.getAdsCtr() is 0, otherwise 60 s later.
 */
package vivo.income;

import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

import gamelib.GameApi;

public class BannerListener implements UnifiedVivoBannerAdListener {

	public static final String Tag = "vivo_ads_banner";

	public void onAdShow() {
		Log.e(Tag, "onAdShow");
	}
	
	public BannerListener() {
	}

	@Override
	public void onAdFailed(VivoAdError error) {
		Log.e(Tag, "onAdFailed");
	}

	@Override
	public void onAdReady(View view) {
		Log.e(Tag, "onAdReady");
		ImpAd.mHolder.showBanner(view);
	}

	@Override
	public void onAdClick() {
		Log.e(Tag, "onAdClick");
	}

	@Override
	public void onAdClose() {
		Log.e(Tag, "onAdClose");
		GameApi.postShowBannerWithTimeMillis((GameApi.getAdsCtr()==0) ? 30*1000 : 60*1000);
	}
}
