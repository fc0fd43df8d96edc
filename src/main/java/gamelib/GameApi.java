package gamelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.liferestartutils.Channel;
import com.google.liferestartutils.GameConfig;
import com.google.liferestartutils.ReflectUtils;

import gamelib.api.AdsType;
import gamelib.api.IAdApi;
import gamelib.api.ISdkApi;
import gamelib.protocal.ProtocalApi;
import gamelib.util.IvbUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Entry points the game and the channel code call; the channel's ISdkApi is also its IAdApi.
 */
public class GameApi {
    private final static String Tag = "GameApi";
    /**
     * 中心广告（插屏）的间隔
     */
    private static final long CENTER_ADS_INTERVAL = 60 * 1000;

    public static int mX, mY;

    public static Class<?> mainActivity;
    static Application mApp;
    static ISdkApi sdkApi;
    static IAdApi adApi;
    static Handler mHandler;

    /**
     * One shared Runnable, so removeCallbacks in postShowCenterAdsInterval finds and drops the
     * pending one. It shows a single ad and does not post itself again.
     */
    private static final Runnable centerAds = new Runnable() {
        @Override
        public void run() {
            adApi.adApiShowCenter();
        }
    };

    /**
     * Must run before any other method here, because the others read sdkApi, adApi, mHandler or
     * mApp, which stay null until this runs. sdk must also implement IAdApi, or the cast throws
     * ClassCastException.
     */
    public static void initLib(Application app, ISdkApi sdk, Channel channel, Class<?> mainActivityClass) {
        Log.e(Tag, "initLib " + channel);
        mApp = app;
        sdkApi = sdk;
        adApi = (IAdApi) sdk;
        mainActivity = mainActivityClass;
        // Bound to the main looper, so posted ad work runs on the UI thread whichever thread posts
        // it.
        mHandler = new Handler(Looper.getMainLooper());
        GameConfig.channel = channel;
        GameConfig.us_qq(app);
        GameConfig.us_email(app);
        GameConfig.us_name(app);
        adApi.adApiInitAdApp(app);
        sdkApi.realInit();
        if (GameConfig.is_switch_on()) {
            sdkApi.sdkApiInitSwitch();
        }
    }

    public static int getAdsCtr() {
        return sdkApi.sdkApiGetCode();
    }

    /**
     * No splash ad before the privacy policy is agreed.
     */
    public static boolean canShowSplash(Activity activity) {
        return ProtocalApi.getIsAgreeProtocol(activity);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void onActivityCreate(Activity activity) {
        // The splash flag is the stored privacy agreement, so a player who has not agreed sees no
        // splash.
        adApi.adApiInitAd(activity, getAdsCtr(), canShowSplash(activity));
        sdkApi.sdkApiHandleOrderDrop();
        // Ads are loaded first, then shown with delays: banner at 1000 ms, icon at 3000 ms, and
        // centre ads one minute later.
        adApi.adApiLoadAds(AdsType.Inter);
        adApi.adApiLoadAds(AdsType.Vedio);
        adApi.adApiLoadAds(AdsType.Icon);
        postShowBannerWithTimeMillis(1000);
        postShowIconWithTimeMillis(3000);
        postShowCenterAdsInterval();
        IvbUtil.initIvbs(activity, 5000);
    }

    public static void onResume(Activity activity) {
        adApi.adApiOnResume(activity);
    }

    public static void onPause(Activity activity) {
        adApi.adApiOnPause(activity);
    }

    public static void onDestroy(Activity activity) {
        adApi.adApiDestroyAd();
    }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the channel's exit flow. Other keys return false,
        // so the activity's default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGameExit();
            return true;
        }
        return false;
    }

    public static boolean onBackpressed() {
        return adApi.adApiBackPressed();
    }

    public static void onGameExit() {
        sdkApi.sdkApiOnGameExit();
    }

    public static void postLoadAds(final AdsType type, long timeMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adApi.adApiLoadAds(type);
            }
        }, timeMillis);
    }

    /**
     * Readiness is checked when the delay ends, not when posting. An ad that is not ready then is
     * skipped without a retry.
     */
    private static void postShowAds(final AdsType type, long timeMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adApi.adApiCanShowAds(type)) {
                    adApi.adApiShowAds(type);
                }
            }
        }, timeMillis);
    }

    public static void postShowBannerWithTimeMillis(long timeMillis) {
        postShowAds(AdsType.Banner, timeMillis);
    }

    public static void postShowIconWithTimeMillis(long timeMillis) {
        postShowAds(AdsType.Icon, timeMillis);
    }

    public static void postShowNative() {
        postShowAds(AdsType.Native, 0);
    }

    public static void postShowCenterAdsInterval() {
        // Reposting restarts the countdown, and repeated calls leave at most one centre ad
        // pending.
        mHandler.removeCallbacks(centerAds);
        mHandler.postDelayed(centerAds, CENTER_ADS_INTERVAL);
    }

    /**
     * Called from WebView threads too, so the ad is shown on the main thread.
     */
    public static void postShowRateAds(final int point) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                adApi.adApiRateShowAd(point);
            }
        });
    }

    /**
     * Point 6 is the reward video; every other point is an interstitial. Returns whether an ad was shown.
     */
    public static boolean defaultRateShowAd(int point) {
        Log.e(Tag, "defaultRateShowAd " + point);
        if (point == 6) {
            if (adApi.adApiCanShowAds(AdsType.Vedio)) {
                adApi.adApiShowAds(AdsType.Vedio);
                return true;
            }
            // Reports the failure to the player and to the game, then returns false.
            onRewardAdsFailed("视频还没准备好，请稍后再试");
            return false;
        }
        if (adApi.adApiCanShowAds(AdsType.Inter)) {
            adApi.adApiShowAds(AdsType.Inter);
            return true;
        }
        // Interstitial points that find no ad report nothing.
        return false;
    }

    public static void onRewardAdsSuccess() {
        Log.e(Tag, "onRewardAdsSuccess");
        // The class and method are named by string, so renaming them in DealJsMsg means changing
        // these strings too.
        ReflectUtils.InvokeStaticVoidMethod("com.google.liferestart.DealJsMsg", "give_reward");
    }

    public static void onRewardAdsFailed(String msg) {
        Log.e(Tag, "onRewardAdsFailed " + msg);
        // Uses the Application context, so this works without an activity, but only after initLib
        // has set mApp.
        Toast.makeText(mApp, msg, Toast.LENGTH_SHORT).show();
        ReflectUtils.InvokeStaticVoidMethod("com.google.liferestart.DealJsMsg", "rewrad_failed");
    }

    public static void doPay(String sdk_game_pid, String item_id) {
        sdkApi.sdkApiDoPay(sdk_game_pid, item_id);
    }

    /**
     * This game has no shop, so a bought item is only logged.
     */
    public static void onPaySuccess(String item_id) {
        Log.e(Tag, "onPaySuccess " + item_id);
    }

    /**
     * Reads the asset again on every call. A missing or unreadable file gives empty Properties, so
     * lookups return their defaults.
     */
    private static Properties loadProducts() {
        final Properties products = new Properties();
        try {
            products.load(new InputStreamReader(mApp.getAssets().open("products.properties"), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return products;
    }

    public static String productNameByItemId(String item_id) {
        // Looks up "<item_id>.name". An unknown id returns item_id itself.
        return loadProducts().getProperty(item_id + ".name", item_id);
    }

    /**
     * In yuan; 0 for an unknown item.
     */
    public static int productAmountByItemId(String item_id) {
        // For "6" under "<item_id>.amount" this returns 6. A value that is not an integer throws
        // NumberFormatException.
        return Integer.parseInt(loadProducts().getProperty(item_id + ".amount", "0"));
    }
}
