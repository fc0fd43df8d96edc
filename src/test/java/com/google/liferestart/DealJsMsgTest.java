package com.google.liferestart;

import static org.junit.Assert.*;

import android.view.View;
import android.webkit.WebView;

import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import gamelib.AppTest;

/** Job 4: the JS bridge JsMsgCls.js_msg. */
public class DealJsMsgTest extends AppTest {
    DealJsMsg bridge;

    @Before
    public void start() {
        play();
        WebView wv = (WebView) ProtocalActivity.webView.getView();
        // Fetched by the name the page's script uses, "JsMsgCls".
        bridge = (DealJsMsg) Shadows.shadowOf(wv).getJavascriptInterface("JsMsgCls");
    }

    void closeAd() {
        ArrayList<View> found = new ArrayList<>();
        // Finds the ad's close button by its text. This fails when no dialog is showing.
        dialog().getWindow().getDecorView().findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(10);
    }

    @Test
    public void reviveWatchedToTheEndGivesTheReward() {
        bridge.js_msg("#revive_reward");
        idle(10);
        assertTrue(dialogText().contains("激励视频"));
        // Watching the full DURATION_MS gives the reward before the ad is closed.
        idle(VivoVideoAd.DURATION_MS);
        assertEquals("javascript:window.give_reward()", loadedUrl());
        closeAd();
        assertNull(dialog());
        // Closing after a full watch does not turn the reward into a failure.
        assertEquals("javascript:window.give_reward()", loadedUrl());
    }

    @Test
    public void reviveClosedEarlyOrNotReadyFails() {
        bridge.js_msg("#revive_reward");
        // Closed at 5000 ms, before the video has run its DURATION_MS.
        idle(5000);
        closeAd();
        assertEquals("javascript:window.reward_failed()", loadedUrl());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        // The second request finds no video ready, so it gets the not-ready toast and no dialog.
        bridge.js_msg("#revive_reward");
        idle(10);
        assertNull(dialog());
        assertEquals("视频还没准备好，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Waiting afterwards brings no late reward.
        idle(VivoVideoAd.DURATION_MS);
        assertEquals("javascript:window.reward_failed()", loadedUrl());
    }

    @Test
    public void bridgeThreadLeavesTheSplashImageToTheMainThread() throws Exception {
        View splash = view(ProtocalActivity.mActivity, ProtocalActivity.mActivity.getWindow().getDecorView(), "splash_img");
        // Called from another thread, as a JavaScript bridge call is. The splash change still
        // takes effect once the main looper runs.
        Executors.newSingleThreadExecutor().submit(() -> bridge.js_msg("no_such_msg")).get();
        idle(10);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void twoEventsAreReportedOncePerInstall() {
        for (int i = 0; i < 2; i++) {
            // Each message is sent twice. The first two are logged once per install; the unknown
            // one is logged every time.
            for (String msg : new String[] {"jinrupifujiemian", "jinruzizhuanjiemian", "no_such_msg"}) {
                bridge.js_msg(msg);
            }
        }
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("UmengApi").forEach(l -> logged.add(l.msg));
        assertEquals(Arrays.asList("onUmengEvent jinrupifujiemian : normal", "onUmengEvent jinruzizhuanjiemian : normal",
                "onUmengEvent no_such_msg : normal", "onUmengEvent no_such_msg : normal"), logged);
    }
}
