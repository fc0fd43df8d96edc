/*
 * Connects the game library to the channel SDK. The Application and main Activity forward
 * lifecycle events here, which initialise the library, log in and schedule the support icon. A
 * purchase starts in sdkApiDoPay, which builds an order number and amount and goes through pay
 * into the SDK. The SDK's callback then reports success to GameApi for the item in payItem.
 * Request and callback share static fields, so a newer request overwrites what the callback of an
 * earlier one reads.
 */
package vivo;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.ixrilor.glhbhr.vivo.a;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import gamelib.GameApi;
import com.google.liferestartutils.Channel;
import gamelib.api.ISdkApi;
import gamelib.util.OtherADS;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import vivo.income.ImpAd;
import vivo.sdk.OrderItem;
import vivo.sdk.RoleInfoBean;
import vivo.util.VivoSign;
import vivo.util.VivoUnionHelper;

public class VivoApi extends ImpAd implements ISdkApi {
	private static final String TAG = "VivoPay";

	/**
	 * Ad placement ids read by ImpAd and BaseSplashActivity when each ad request is built.
	 */
	public static String ads_banner_pos_id = "YOUR_BANNER_POS_ID";
	public static String ads_inter_pos_id = "YOUR_INTER_POS_ID";
	public static String ads_native_post_id = "";
	public static String ads_Icon_pos_id = "YOUR_ICON_POS_ID";
	public static String ads_vedio_pos_id = "YOUR_VIDEO_POS_ID";
	public static String ads_splash_pos_id = "YOUR_SPLASH_POS_ID";
	public static String app_ads_id = "YOUR_ADS_APP_ID";  // app
	
	
	static Application mApp;

	/**
	 * realInit reads the Application stored here, so this must run first.
	 */
	public static void onAppCreate(Application app) {
		mApp = app;
		GameApi.initLib(app, new VivoApi(), Channel.Vivo, VivoMainActivity.class);
	}

	public void realInit() {
		VivoUnionHelper.initSdk(mApp, "YOUR_APP_ID",
				"YOUR_APP_KEY", false);
	}

	private static Activity mActivity;

	/**
	 * Stores the activity that pay, the pay callback and exit use. The support icon appears 10000
	 * ms after creation.
	 */
	public static void onActivityCreate(Activity activity) {
		mActivity = activity;
		GameApi.onActivityCreate(activity);
		VivoUnionHelper.login(activity);
		FeedBackGame.postShowFeedBackIcon(mActivity, 10000);
	}

	public static void onResume(Activity activity) {
		GameApi.onResume(activity);
	}

	public static void onPause(Activity activity) {
		GameApi.onPause(activity);
	}

	public static void onDestroy(Activity activity) {
		GameApi.onDestroy(activity);
	}

	private static String cpPayOrderNumber;
	private static String cpOrderAmount;
	
	public static void pay(OrderItem item) {
		VivoPayInfo payOrder = VivoSign.createPayInfo(VivoUnionHelper.mUid, item);
		VivoUnionHelper.payV2(mActivity, payOrder, mVivoPayCallback);
	}

	public boolean sdkApiNeedBuy() {
		return true;
	}

	public void sdkApiHandleOrderDrop() {

	}
	static String payItem;

	public void sdkApiDoPay(String sdk_game_pid, String item_id) {
		if (!sdkApiNeedBuy()) {
			GameApi.onPaySuccess(item_id);
		} else {
			// With proAdSwitch off, the item is granted at once and no payment flow opens.
			if (!OtherADS.proAdSwitch) {
				GameApi.onPaySuccess(item_id);
				return;
			}
			payItem = item_id;
			
			SimpleDateFormat orderSdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
            String orderPre = orderSdf.format(new Date());
            SecureRandom random = new SecureRandom();

            // nextInt() % 100000 lies in -99999..99999. A result of -4321 becomes 4321 and formats
            // as "04321", so the order number is the timestamp followed by exactly five digits.
            int ranNum = random.nextInt() % 100000;
            if (ranNum < 0) {
                ranNum = -ranNum;
            }
            cpPayOrderNumber = String.format("%s%05d", orderPre, ranNum);

			// An int amount of 6 becomes the string "600".
			cpOrderAmount = 100 * GameApi.productAmountByItemId(item_id) + "";

			String productName = GameApi.productNameByItemId(item_id);
			String productDesc = GameApi.productNameByItemId(item_id);
			OrderItem item = new OrderItem(cpPayOrderNumber, item_id,
					"http://urlurlurl", cpOrderAmount, productName, productDesc, getRoleInfoBean());
			pay(item);
		}
	}
	
	
	public RoleInfoBean getRoleInfoBean() {

		return new RoleInfoBean("用户余额", "用户vip等级", "用户角色等级", "工会", "角色ID", "角色名", "区服信息");
	}


	public boolean sdkApiOnGameExit() {
		realGameExit();
		return true;
	}


	private static boolean dialogShowing = false;
	/**
	 * Only code 0 grants payItem and reports the SDK transaction number as complete. -1 (cancel),
	 * -100 (unknown state) and any other code only show a toast.
	 */
	private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		@Override
		public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
			Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
			Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber);

			if (code == 0) {
				Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				GameApi.onPaySuccess(payItem);
				VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
			} else if (code == -1) {
				Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
			} else if (code == -100) {
				Toast.makeText(mActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
			}

		}
	};

	private static void realGameExit() {
		// Blocks a second exit dialog while one is open, and both callbacks clear the flag. On
		// confirm, the activity finishes and the process exits with status 0.
		if (dialogShowing)
			return;
		dialogShowing = true;
		VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				dialogShowing = false;
			}

			@Override
			public void onExitConfirm() {
				dialogShowing = false;
				mActivity.finish();
				System.exit(0);
			}
		});
	}

	public int sdkApiInitSwitch() {
		return a.initA();
	}

	public int sdkApiGetCode() {
		return a.getCode();
	}

}
