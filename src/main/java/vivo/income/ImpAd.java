/*
 * Implements the library's ad interface on the ad SDK and routes each AdsType to a wrapper:
 * interstitial, floating icon, rewarded video, or a banner shown through a shared BannerHolder.
 * adApiInitAd creates the wrappers and must run before the can-show, load and show calls, which
 * dereference them directly. All three calls treat Native as Inter. The activity, icon, holder and
 * video are static so that BannerListener, InterWrapper and closeIcon can reach them.
 */
package vivo.income;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.AdParams;

import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.IAdApi;
import gamelib.api.income.BannerHolder;
import gamelib.util.GlobalUtil;

import vivo.VivoApi;

public class ImpAd implements IAdApi {
	public static final String Tag = "vivo_ads_imp";
	public ImpAd() {
	}
	private UnifiedVivoBannerAd mBanner;
	/**
	 * This is a constant false, so every Inter check below falls through to mInterstialAd.
	 */
	private static final boolean hasInter = false;
	public static BannerHolder mHolder;
	private InterWrapper mInterstialAd;
	public static VideoWrapper mVideoAd;
	private RJNativeAds mNativeAd;
	private static Activity mActivity;
	private static UnifiedFloatIconActivity mIcon;
	public static boolean canShowBanner = true;
	
	public void adApiInitAdApp(Application mApp) {
		Log.e(Tag, "adApiInitAdApp");
		VivoAdManager.getInstance().init(mApp, VivoApi.app_ads_id);
	}
	
	public void adApiInitAd(Activity activity, int ads_ctr, boolean showSplash) {
    	Log.e(Tag, "adApiInitAd ads_ctr " +ads_ctr + " type " + showSplash);
		mActivity = activity;
		mInterstialAd = new InterWrapper(activity, VivoApi.ads_inter_pos_id);
		mIcon = new UnifiedFloatIconActivity(activity, VivoApi.ads_Icon_pos_id);
		mHolder = new BannerHolder(activity, false);
		mVideoAd = new VideoWrapper(mActivity, VivoApi.ads_vedio_pos_id);
	}
	
	public boolean adApiCanShowAds(AdsType type) {
	
		Log.e(Tag, "adApiInitAd type " +type);		
		if (type == AdsType.Native) {
			type = AdsType.Inter;
		}
		
		switch (type) {
		case Inter:
			if (hasInter) return false;
			return mInterstialAd.isAdsReady();
		case Icon:
			return mIcon.isAdReady();
		case Banner:
			// Banner readiness depends only on this flag. Loading a Banner does nothing, and
			// showing builds a fresh request.
			return canShowBanner;
		case Vedio:
			return mVideoAd.isAdReady();
		case All:
		default:
			return false;
		}
	}

	public void adApiLoadAds(AdsType type) {
    	Log.e(Tag, "adApiLoadAds type " +type);
    	if (type == AdsType.Native) {
			type = AdsType.Inter;
		}
		switch (type) {
		case Banner:
			break;
		case Inter:
			if (hasInter) break;
			mInterstialAd.load();
			break;
		case Vedio:
			mVideoAd.loadAd();
			break;
		case Icon:
			mIcon.loadAd();
			break;
		case Native:
		case All:
		default:
			break;
		}
	}
	
	public void adApiShowAds(AdsType type) {

    	Log.e(Tag, "adApiShowAds type " +type);
    	if (type == AdsType.Native) {
			type = AdsType.Inter;
		}
		switch (type) {
		case Banner:
			// Each show destroys the previous banner before creating one with a 30-second refresh.
			// The view reaches the screen through BannerListener.onAdReady.
			if (mBanner != null)
				mBanner.destroy();
			AdParams.Builder builder = new AdParams.Builder(VivoApi.ads_banner_pos_id);
			// 自动刷新间隔，单位秒
			builder.setRefreshIntervalSeconds(30);
			mBanner = new UnifiedVivoBannerAd(mActivity, builder.build(), new BannerListener());
			mBanner.loadAd();
			break;
		case Icon:
			mIcon.showAd();
			break;
		case Inter:
			if (hasInter) {
			} else 
			mInterstialAd.showAd();
			break;
		case Vedio:
			mVideoAd.showAd(mActivity);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Only the video wrapper receives pause and resume.
	 */
	public void adApiOnPause(Activity activity) {
		if (mVideoAd != null)
			mVideoAd.onPause();	
	}
	
	public void adApiOnResume(Activity activity) {
		if (mVideoAd != null)
			mVideoAd.onResume();	
	}

	public void adApiDestroyAd() {
		Log.e(Tag, "adApiDestroyAd ");
		if (mBanner != null) mBanner.destroy();
		if (mIcon != null) mIcon.destroy();
	}

	public void adApiShowCenter() {
		Log.e(Tag, "adApiShowCenter ");
		GameApi.postShowNative();
	}

	/**
	 * The video wrapper decides whether back is consumed, or false if there is none.
	 */
	public boolean adApiBackPressed() {
		Log.e(Tag, "adApiShowCenter ");
		if (mVideoAd != null) return mVideoAd.onBackPressed();
		else return false;
	}

	public boolean adApiRateShowAd(int i) {
		return GameApi.defaultRateShowAd(i);
	}

	public void adApiRemoveBanner() {
		ImpAd.mHolder.hideBanner();
	}
	
	/**
	 * Destroys and reloads the floating icon on the UI thread, with GlobalUtil.sleep(500) in
	 * between. Nothing happens before adApiInitAd has stored an activity. InterWrapper calls this
	 * after showing.
	 */
	public static void closeIcon() {
		// 在UI线程中销毁并重新加载悬浮图标广告
		if (mActivity != null) 		
		mActivity.runOnUiThread(new Runnable() {  
			   @Override  
			   public void run() {  
				   if (mIcon != null) {  
					   mIcon.destroy();
					   GlobalUtil.sleep(500);
					   mIcon.loadAd();
				   }
			   }  
		});
	}

	@Override
	public void adApiTriggerBanner(boolean b) {
		
	}
}
