package vivo;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.liferestart.ProtocalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import gamelib.AppTest;

/** Job 5: the game screen, VivoMainActivity on ProtocalActivity. */
public class VivoMainActivityTest extends AppTest {
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static WebView web() {
        return (WebView) ProtocalActivity.webView.getView();
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        VivoMainActivity game = play();
        game.dispatchKeyEvent(BACK);
        idle(10);
        assertTrue(dialogText().contains("确定退出游戏吗？"));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(dialog());
        assertFalse(game.isFinishing());
        game.dispatchKeyEvent(BACK);
        idle(10);
        assertEquals(0, exitStatus(() -> click(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backPressIsIgnoredAndTheExitDialogShowsOnce() {
        VivoMainActivity game = play();
        game.onBackPressed();
        idle(10);
        assertFalse(game.isFinishing());
        assertNull(dialog());
        int before = ShadowDialog.getShownDialogs().size();
        game.dispatchKeyEvent(BACK);
        game.dispatchKeyEvent(BACK);
        idle(10);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void stateIsSavedAndRestored() {
        ActivityController<VivoMainActivity> screen = Robolectric.buildActivity(VivoMainActivity.class).setup();
        Shadows.shadowOf(web()).pushEntryToHistory("http://a/1");
        Shadows.shadowOf(web()).pushEntryToHistory("http://a/2");
        screen.saveInstanceState(new Bundle()).recreate();
        assertEquals(2, web().copyBackForwardList().getSize());
        assertEquals("http://a/2", web().getUrl());
    }

    @Test
    public void xmlPathExtraReplacesTheUrl() {
        String page = "file:///android_asset/privacy_3.html";
        Robolectric.buildActivity(VivoMainActivity.class, new Intent().putExtra("xml_path", page)).setup();
        assertEquals(page, loadedUrl());
        Robolectric.buildActivity(VivoMainActivity.class, new Intent().putExtra("xml_path", "")).setup();
        assertEquals("http://www.baidu.com/g.vsane.com/g.vsane.com/game/305/index.html", loadedUrl());
    }
}
