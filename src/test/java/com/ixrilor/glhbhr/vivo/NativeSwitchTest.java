package com.ixrilor.glhbhr.vivo;

import static org.junit.Assert.*;

import com.google.liferestartutils.GameConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gamelib.AppTest;
import gamelib.GameApi;

/** Job 15: the native switch, without its native library. */
public class NativeSwitchTest extends AppTest {
    @Before
    @After
    public void reset() throws Exception {
        set(a.class, "once", false);
        set(a.class, "initSuccess", false);
        set(a.class, "cachedCode", -100);
    }

    @Test
    public void appStartWithSwitchKeyInitsAndAdsCodeIsZero() {
        try {
            GameConfig.switch_key = "k";
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(a.once);
            assertEquals(0, GameApi.getAdsCtr());
        } finally {
            GameConfig.switch_key = "";
        }
    }

    @Test
    public void initRunsOnceAndCodeIsCached() {
        assertEquals(0, a.initA());
        assertEquals(0, a.getCode());
        a.initSuccess = true;
        a.cachedCode = 7;
        assertEquals(0, a.initA());
        assertTrue(a.initSuccess);
        assertEquals(7, a.getCode());
    }
}
