/*
 * Splash screen that loads one full-screen ad and then opens HealthGameAnnouncementActivity.
 * doInit skips the ad when GameApi forbids a splash. Otherwise it builds the request, starts the
 * load and creates a handler for a delayed move on. The listener, the lifecycle methods and next
 * share canJump, so the screen leaves only while in the foreground after dismissal. Back and Home
 * key events are reported as consumed.
 */
package vivo.income;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import gamelib.GameApi;
import gamelib.activity.HealthGameAnnouncementActivity;

import vivo.VivoApi;

public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "vivo_ad_splash";
    private static final int Code_Handler_Dismiss = 0x110;
    protected SplashAdParams.Builder builder;
    protected Handler mHandler1;
    protected VivoSplashAd vivoSplashAd;// 开屏广告

    @Override
    protected void doInit() {
    	Log.e("TAG1", "doInit");
        if (!GameApi.canShowSplash(this)) {
        	Log.e("TAG1", "canShowSplash");
            toNextActivity();
            finish();
            return;
        }
        // loadAd builds from the builder that fetchSplashAd sets, so this order is required.
        fetchSplashAd(this);
        loadAd(this, mSplashAdListener);
        mHandler1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case Code_Handler_Dismiss:// 跳到下个页面
                        next();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    protected void fetchSplashAd(Activity context) {
    	Log.e("TAG1", "fetchSplashAd");
        String adUnitId = VivoApi.ads_splash_pos_id;  // 广告位
        builder = new SplashAdParams.Builder(adUnitId);
        builder.setFetchTimeout(3000);
        builder.setAppTitle(GameApi.getAppName(this));
        builder.setAppDesc("居家旅行放松必备");
        String uri = "vivobrowser://browser.vivo.com?i=12";
        BackUrlInfo backUrlInfo = new BackUrlInfo(uri, "test");
        builder.setBackUrlInfo(backUrlInfo);
        builder.setSplashOrientation(1);
    }

    protected void loadAd(Activity context, SplashAdListener listener) {
    	Log.e("TAG1", "loadAd");
        vivoSplashAd = new VivoSplashAd(context, listener, builder.build());
        vivoSplashAd.loadAd();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
    	// Once the ad is clicked, dismissal waits 3000 ms through Code_Handler_Dismiss before
    	// calling next. Without a click, next runs at once.
    	boolean isClicked = false;
        @Override
        public void onADDismissed() {
        	Log.e("TAG1", "onADDismissed");
        	if (isClicked) {
        		mHandler1.sendEmptyMessageDelayed(Code_Handler_Dismiss, 3000);
        	} else
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
        	Log.e("TAG1", "onNoAD:" + adError.getErrorMsg());
            Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
            showTip("没有广告："+adError.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
        	Log.e("TAG1", "onADPresent");
            showTip("广告展示成功");
        }

        @Override
        public void onADClicked() {
        	Log.e("TAG1", "onADClicked");
        	isClicked = true;
            Log.d(TAG, "onADClicked");
            showTip("广告被点击");
        }
    };

    public boolean canJump = false;

    /**
     * onResume sets canJump to true first, so a dismissal while visible leaves at once. If
     * dismissed while paused, onPause has cleared the flag, so next only arms it, and the next
     * onResume calls next again, which then leaves.
     */
    private void next() {
    	Log.e("TAG1", "next");
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
    	Log.e("TAG1", "toNextActivity");
        Intent intent = new Intent(this, HealthGameAnnouncementActivity.class);
        // Starts the target as a launcher-style entry in a new task. finish keeps the splash out
        // of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
    	Log.e("TAG1", "onPause");
        super.onPause();
        // Clearing the flag here makes a dismissal in the background wait for onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	Log.e("TAG1", "onResume");
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.e("TAG1", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 按返回键和HOME键无效
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
