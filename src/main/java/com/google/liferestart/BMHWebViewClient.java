package com.google.liferestart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.liferestartutils.ReflectUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * WebViewClient for the game page. Requests whose URL contains ProtocalActivity.replace_str are
 * answered from the app's assets, and page events are passed to gamelib.GameApi through
 * reflection.
 */
public class BMHWebViewClient extends WebViewClient {


	private static final String TAG = "BMHWebViewClient_xyz";
	private Activity activity;
	/**
	 * shouldInterceptRequest has locals with the same names, so it never writes these statics.
	 */
	public static String newUrl = "";
	public static String type="application/*";
	/**
	 * Set to "random" here and by DealJsMsg on a revive reward; nothing here sets it back to
	 * "normal".
	 */
	public static String event_name = "normal";

	public BMHWebViewClient(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.d(TAG, "onPageFinished : " + url);

		// Only the first call hides the splash; after that splash_iv is null and the call does
		// nothing.
		ProtocalActivity.remove_splash_img();
		// A "#random" marker in a finished URL is the random-assignment click, reported with
		// argument 99.
		if (url.contains("#random")) {
			event_name = "random";
			Log.d(TAG, "点击随机分配");
			ReflectUtils.InvokeStaticVoidMethod("gamelib.GameApi",
					"postShowRateAds", new Class[] { int.class },
					new Object[] { 99 });
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d(TAG, "onPageStarted : " + url);
		super.onPageStarted(view, url, favicon);
	}



	
	
	// Serves requests to the replaced host from the app's assets
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		String url = request.getUrl().toString();
		
		// Checked on every request, including ones not served from assets.
		if (url.contains("Score/index")) {
			Log.d(TAG, "游戏结束");
			ReflectUtils.InvokeStaticVoidMethod("gamelib.GameApi",
					"postShowRateAds", new Class[] { int.class },
					new Object[] { 5 });
		}
		
		

		
		WebResourceResponse wrr;
		// Requests come on parallel threads, so each keeps its own path and type.
		String newUrl, type;
		
		if (url.contains(ProtocalActivity.replace_str)) {
			Log.d(TAG, "shouldInterceptRequest useful : " + url);
			try {
				String[] strs = url.split("\\?");
				url = strs[0];
			 newUrl = url.replace(
						"http://"+ProtocalActivity.replace_str+"/",
						 "");

					// Matching is by substring and the first match wins, so ".js" must exclude
					// ".json".
					if (newUrl.contains(".js") && !newUrl.contains(".json")) {
						type = "text/javascript";
					} else if (newUrl.contains(".png")) {
						type = "image/png";
					} else if (newUrl.contains(".gif")) {
						type = "image/gif";
					} else if (newUrl.contains(".html")) {
						type = "text/html";
					} else if (newUrl.contains(".css")) {
						type = "text/css";
					} else if (newUrl.contains(".jpg")) {
						type = "image/jpeg";
					} else if (newUrl.contains(".json")) {
						type = "application/json";
					} else if (newUrl.contains(".woff2")) {
						type = "application/font-woff2";
					} else if (newUrl.contains(".mp3")) {
						type = "audio/mpeg";
					} else if (newUrl.contains(".wav")) {
						type = "audio/x-wav";
					} else if (newUrl.contains(".bin")) {
						type = "application/octet-stream";
					} else {
						Log.e(TAG, "unknown type : " + url);
						type = "application/*";
					}
				

				
					
						InputStream is = activity.getBaseContext().getAssets()
								.open(newUrl);

						// The charset only affects text types; binary assets are streamed as they
						// are.
						wrr = new WebResourceResponse(type, "UTF-8", is);


			} catch(IOException e) {
					e.printStackTrace();
					Log.e(TAG, "error : " + url);
					type = "text/html";
					 newUrl = "unknown"+File.separator+"unknown.html";
				// A missing asset is loaded the default way instead.
				wrr = super.shouldInterceptRequest(view, request);
			}
		} else {
			wrr = super.shouldInterceptRequest(view, request);
			Log.d(TAG, "shouldInterceptRequest unuseful : " + url);
		}

		return wrr;
	}

}
