package com.google.liferestartutils;

import static com.google.liferestartutils.GameConfig.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gamelib.AppTest;

/** Job 13: GameConfig's asset values. */
public class GameConfigTest extends AppTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only system assets are visible, so none of the app's files can be found.
     */
    final Context noAssets = new ContextWrapper(app) {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    };

    @Test
    public void appStartLoadsTheContactValues() {
        // Cleared first, so the assertions prove that onCreate loads the values again.
        us_qq = us_email = us_name = "";
        RuntimeEnvironment.getApplication().onCreate();
        // Values keep a trailing newline per line read.
        assertEquals("10000\n", us_qq);
        assertEquals("support@example.com\n", us_email);
        assertEquals("示例开发工作室\n", us_name);
    }

    @Test
    public void textsAreReadByLineAndCached() throws Exception {
        copyRight = "";
        getCopyRight(app);
        assertEquals("软件著作权人：示例开发工作室\n软著登记号：0000SR000000（示例）\n", getCopyRight(app));
        set(GameConfig.class, "msg2", "");
        assertEquals("示例提示：适度游戏，注意休息。\n", msg2(app));
        us_email = "";
        // With no asset the value stays "".
        assertEquals("", us_email(noAssets));
        assertEquals("support@example.com\n", us_email(app));
        set(GameConfig.class, "msg2", "");
        // Reset, so other tests load the texts afresh.
        copyRight = "";
    }

    @Test
    public void flagsComeFromWasPropertiesAndSwitchKey() {
        was_reward_hint = was_reward_success = was_load = false;
        was_load_hint = true;
        // A missing asset leaves every flag as it was.
        load_was(noAssets);
        assertTrue(was_load_hint);
        load_was(app);
        assertTrue(was_reward_hint && was_reward_success && was_load);
        assertFalse(was_load_hint);
        // Off while switch_key is empty, on for any other key such as "k".
        assertFalse(is_switch_on());
        try {
            switch_key = "k";
            assertTrue(is_switch_on());
        } finally {
            switch_key = "";
        }
    }
}
