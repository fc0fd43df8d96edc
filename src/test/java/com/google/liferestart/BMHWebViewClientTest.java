package com.google.liferestart;

import static org.junit.Assert.*;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Map;

import gamelib.AppTest;

/** Jobs 2 and 3: the game's WebViewClient serves game files from assets and handles finished pages. */
public class BMHWebViewClientTest extends AppTest {
    static final String HOST = "http://www.baidu.com/g.vsane.com/";
    static final String GAME = HOST + "g.vsane.com/game/305/index.html";
    WebView wv;
    WebViewClient client;

    @Before
    public void start() {
        play();
        wv = (WebView) ProtocalActivity.webView.getView();
        client = Shadows.shadowOf(wv).getWebViewClient();
    }

    /**
     * A minimal GET request for the main frame, with null headers.
     */
    WebResourceResponse get(String url) {
        return client.shouldInterceptRequest(wv, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
    }

    @Test
    public void gameFilesComeFromAssetsWithoutTheQuery() throws Exception {
        // The query must be dropped, since the asset path has none.
        WebResourceResponse r = get(GAME + "?v=3&t=1");
        assertEquals("text/html", r.getMimeType());
        assertEquals("UTF-8", r.getEncoding());
        byte[] asset = wv.getContext().getAssets().open("g.vsane.com/game/305/index.html").readAllBytes();
        assertArrayEquals(asset, r.getData().readAllBytes());
        idle(10);
        assertNull("no ad for a plain file", dialog());
    }

    @Test
    public void mimeTypeFollowsTheExtension() {
        String[][] table = {{"g.vsane.com/game/305/game.js", "text/javascript"},
                {"g.vsane.com/game/305/game.json", "application/json"}, {"feed_back.png", "image/png"},
                {"privacy_3.html", "text/html"}, {"us_qq.txt", "application/*"}};
        for (String[] row : table) {
            assertEquals(row[0], row[1], get(HOST + row[0]).getMimeType());
        }
    }

    @Test
    public void missingAssetAndOtherHostGetTheClientsOwnAnswer() {
        // Null from shouldInterceptRequest lets the WebView load the URL itself.
        assertNull(get(HOST + "g.vsane.com/game/305/missing.js"));
        assertNull(get("http://example.com/g.vsane.com/game/305/game.js"));
    }

    @Test
    public void gameOverShowsAnInterstitial() {
        get(HOST + "g.vsane.com/Score/index?score=12");
        idle(10);
        assertTrue(dialogText().contains("插屏广告"));
    }

    @Test
    public void pageFinishedRemovesTheSplashImage() {
        View splash = view(ProtocalActivity.mActivity, ProtocalActivity.mActivity.getWindow().getDecorView(), "splash_img");
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Called twice: a repeated finish must leave the image gone without error.
        client.onPageFinished(wv, GAME);
        client.onPageFinished(wv, GAME);
        idle(10);
        assertEquals(View.GONE, splash.getVisibility());
        assertNull("no ad for a plain page", dialog());
    }

    @Test
    public void randomPageShowsAnInterstitial() {
        // The "#random" fragment triggers an interstitial.
        client.onPageFinished(wv, GAME + "#random");
        idle(10);
        assertTrue(dialogText().contains("插屏广告"));
    }
}
