package com.google.liferestart;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.liferestartutils.ViewUtils;

import org.junit.Test;

import gamelib.AppTest;

/** Job 14: the retry dialog reloads the game. */
public class RetryClickListenerTest extends AppTest {
    @Test
    public void retryReloadsTheGame() {
        ProtocalActivity game = play();
        // The page is replaced first, so the assertion proves a reload rather than the earlier
        // load.
        ProtocalActivity.webView.loadUrl("about:blank");
        ViewUtils.get_show_dialog(game, null, "网络错误", new String[]{"重试"},
                new DialogInterface.OnClickListener[]{new RetryClickListener(game)});
        // 重试 is the dialog's positive button.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(loadedUrl().endsWith("/game/305/index.html"));
    }
}
