package gamelib.protocal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.liferestartutils.Data;
import com.google.liferestartutils.GameConfig;
import com.google.liferestartutils.LayoutUtil;

/**
 * Shows a bundled HTML page in a dialog-width window; with no "xml_path" extra it loads
 * privacy_3.html at double text size.
 */
public class ProtocalActivity2 extends Activity {
    private WebView webView;
    String xml_path="privacy_3.html";
    boolean textZoom=true;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        //改变宽度
        Window w=getWindow();
        if(w!=null){
            WindowManager.LayoutParams layoutParams=w.getAttributes();
            // 90% of the screen width, re-applied each time the content view changes; e.g. a 1080
            // px wide screen gives a 972 px window.
            layoutParams.width=(int)(0.9*LayoutUtil.getScreenWidth(this));
            w.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutUtil.getLayoutResourceId(this,"protocal_activity2"));
        webView= findViewById(LayoutUtil.getIdResourceId(this,"webview_compontent"));


        // Must run before the text zoom check below, because a supplied path turns the zoom off.
        processIntent(getIntent());
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSetting.setUseWideViewPort(true);
        webSetting.supportZoom();//按钮缩放,暂时没有效果
        //处理字体大小
        if(textZoom){
            webSetting.setTextZoom(200);
        }
        // The page text gets the configured name, email and QQ values filled in by
        // Data.getPrivacyText.
        String data=Data.getPrivacyText(this,xml_path, GameConfig.us_name,GameConfig.us_email, GameConfig.us_qq);
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        //处理退出按钮
        findViewById(LayoutUtil.getIdResourceId(this,"iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void processIntent(Intent intent){
        String path=intent.getStringExtra("xml_path");
        // A null or empty extra keeps the default page and the 200% text zoom.
        if(!TextUtils.isEmpty(path)){
            xml_path=path;
            textZoom=false;
        }
    }
}
