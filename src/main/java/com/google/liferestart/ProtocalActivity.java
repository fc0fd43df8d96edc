package com.google.liferestart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.liferestartbundle.R;
import com.google.liferestartutils.LayoutUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * Fullscreen activity hosting the game WebView. The static webView and mActivity let the bridge
 * and client reach it.
 */
public class ProtocalActivity extends Activity {

	public static WebView webView;



	private BMHWebViewClient mBMHWebViewClient;


	private static final int CHECK_URL = 0;
	private static final int CHECK_NET_WORK = 0;
	/**
	 * Default page; the "xml_path" intent extra replaces it. The URL must contain replace_str for
	 * its files to come from assets.
	 */
	String xml_path = "http://www.baidu.com/g.vsane.com/g.vsane.com/game/305/index.html";
	boolean textZoom = true;
	public static String replace_str="www.baidu.com/g.vsane.com";
	private static final String TAG = "Protocal_xyz";
	   public static Activity mActivity;

	private static ImageView splash_iv;
	

	@Override
	public void onContentChanged() {

		super.onContentChanged();
	}

	private void dex2oat_youhua() {
		// 此时在UI QbSdk初始化未完成前，加入设置可以缩短Dex2oat时间
		HashMap<String, Object> map = new HashMap<>();
		map.put("use_speedy_classloader", true);
		map.put("use_dexloader_service", true);
		QbSdk.initTbsSettings(map);
	}
	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Runs before setContentView inflates the WebView, so the settings apply before the SDK
		// starts.
		dex2oat_youhua();
		// Stores the context before the page loads, so js_msg can reach SharedPreferences.
		DealJsMsg.onCreate(mActivity);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// SDK_INT是一个字段，定义本系统SDK版本
		// Build.VERSION:关于版本的信息
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			View decorView = getWindow().getDecorView();
			// 隐藏虚拟按键，并且全屏
			// SYSTEM_UI_FLAG_FULLSCREEN:隐藏状态栏,不能隐藏虚拟按键
			// SYSTEM_UI_FLAG_HIDE_NAVIGATION:隐藏虚拟按键
			// SYSTEM_UI_FLAG_IMMERSIVE_STICKY:粘性的
			// SYSTEM_UI_FLAG_LAYOUT_STABLE:稳定的,全屏的是在虚拟按键的UI上进行的
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(uiOptions);
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setContentView(R.layout.protocal_activity);
		// IDs are looked up by name at runtime, so the layout ids must keep these names.
		webView = findViewById(LayoutUtil.getIdResourceId(this, "webview_compontent"));
		splash_iv = findViewById(LayoutUtil.getIdResourceId(this, "splash_img"));
		check_network();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the page history saved in onSaveInstanceState.
		webView.restoreState(savedInstanceState);
	}

	// Back navigation is disabled
	@Override
	public void onBackPressed() {
	}
	  @Override
	    public void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        webView.saveState(outState);
	    }
	  
	/* 隐藏底部控制栏 */
    private void hideBottomMenu() {
        // API 12 to 18 only support hiding the navigation bar; KitKat and later get sticky
        // immersive mode.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){ // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume because the system clears these flags when the activity loses
        // focus.
        hideBottomMenu();
    }

	/**
	 * Currently loads the game with no network check; RetryClickListener calls it again.
	 */
	final void check_network() {

		load_game();

	}

	/**
	 * Must run on the main thread. onPageFinished already runs there, and js_msg posts it.
	 */
	public static void remove_splash_img() {
		if(splash_iv != null) {
			splash_iv.setVisibility(View.GONE);
			splash_iv = null;
		}
	}

	public void load_game() {
	
		// Must run before loadUrl so an intent-supplied URL replaces the default.
		processIntent(getIntent());
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		 webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBlockNetworkImage(false);
		// 允许自动加载图片
		webSettings.setLoadsImagesAutomatically(true);

		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAllowFileAccess(true);		

		// The page calls "JsMsgCls"; renaming it breaks every message.
		webView.addJavascriptInterface(new DealJsMsg(), "JsMsgCls");
		mBMHWebViewClient = new BMHWebViewClient(this);
		webView.setWebViewClient(mBMHWebViewClient);
		webView.loadUrl(xml_path );

	}
	
	private void processIntent(Intent intent) {     
	    // 取得外部使用者傳入的值 
	    String value = intent.getStringExtra("xml_path");   
	    // A missing or empty extra keeps the default page.
	    if(!TextUtils.isEmpty(value))
	    {
	    	xml_path = value;
	    	textZoom = false;
	    }
	}


}
