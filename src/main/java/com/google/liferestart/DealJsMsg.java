package com.google.liferestart;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.liferestartutils.ReflectUtils;

/**
 * Bridge exposed to page script as "JsMsgCls"; js_msg receives event names from the page.
 */
public class DealJsMsg {
	private final static String TAG = "DealJsMsg_xyz";

	/**
	 * Set by ProtocalActivity.onCreate; js_msg needs it before the page sends its first message.
	 */
	private static Context mContext;

	public static void onCreate(Context context) {
		mContext = context;
	}

	@JavascriptInterface
	public void js_msg(String msg) {
		Log.d(TAG, "js_msg : " + msg);
		// The bridge runs on the WebView's own thread; views change on the main thread.
		ProtocalActivity.webView.post(new Runnable() {

			@Override
			public void run() {
				ProtocalActivity.remove_splash_img();
			}
		});
		if (msg.equals("#revive_reward")) {
			BMHWebViewClient.event_name = "random";
			Log.d(TAG, "复活激励");
			ReflectUtils.InvokeStaticVoidMethod("gamelib.GameApi",
					"postShowRateAds", new Class[] { int.class },
					new Object[] { 6 });
		}
		// These events are only reported once per install
		if (msg.equals("jinrupifujiemian")) {
			
				// A stored 1 in "mysp" means already reported; returning skips the report below.
				if (getInt(mContext, msg, "mysp") == 1) {
					Log.d(TAG, "已经统计过了 : " + msg);
					return;
				} else {
					setInt(mContext, msg, 1, "mysp");
				}
		}

		if (msg.equals("jinruzizhuanjiemian")) {
			
				if (getInt(mContext, msg, "mysp") == 1) {
					Log.d(TAG, "已经统计过了 : " + msg);
					return;
				} else {
					setInt(mContext, msg, 1, "mysp");
				}
		}
			// Every other message is reported on each call, with "normal" as the second argument.
			ReflectUtils.InvokeStaticVoidMethod("com.google.utils.UmengApi",
					"onUmengEvent", new Class[] { String.class, String.class },
					new Object[] { msg, "normal" });
	}

	/**
	 * Posted to the main thread because loadUrl must run there; calls the page's
	 * window.give_reward.
	 */
	public static void give_reward() {
		ProtocalActivity.webView.post(new Runnable() {

			@Override
			public void run() {
				ProtocalActivity.webView
						.loadUrl("javascript:window.give_reward()");
			}
		});
	}

	public static void rewrad_failed() {
		ProtocalActivity.webView.post(new Runnable() {

			@Override
			public void run() {
				ProtocalActivity.webView
						.loadUrl("javascript:window.reward_failed()");
			}
		});
	}

	public static void test() {
		rewrad_failed();
		give_reward();
	}
	
	
	
	public static int getInt(Context context, String key,String mysp) {
		SharedPreferences myshared = context.getSharedPreferences(mysp,
				Context.MODE_PRIVATE);
		// Returns 0 for a key never stored.
		return myshared.getInt(key, 0);
	}



	public static void setInt(Context context, String key, int ceshi,String mysp) {
		SharedPreferences myshared = context.getSharedPreferences(mysp,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = myshared.edit();
		edit.putInt(key, ceshi);
		// commit writes synchronously, so the flag is saved before the event is reported.
		edit.commit();
	}
}
