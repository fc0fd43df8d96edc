package vivo.income;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.glhbhr.vivo.a;
import com.vivo.mobilead.model.VivoAdError;

import org.junit.Test;
import org.robolectric.Robolectric;

import gamelib.AppTest;
import gamelib.GameApi;
import gamelib.api.AdsType;
import gamelib.api.IAdApi;

/** Job 10: ads, ImpAd and its wrappers as GameApi reaches them. */
public class AdsTest extends AppTest {
    static String on(Activity game) {
        return "|" + texts(game.getWindow().getDecorView());
    }

    static void closeAd() {
        ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        idle(10);
    }

    static boolean interReady() throws Exception {
        return ((IAdApi) get(GameApi.class, "adApi")).adApiCanShowAds(AdsType.Inter);
    }

    static boolean finishes() {
        return Robolectric.buildActivity(PlayVedioActivity.class).setup().get().isFinishing();
    }

    @Test
    public void gameShowsBannerIconAndCentreInterstitial() throws Exception {
        Activity game = play();
        assertTrue(on(game).contains("|广告 ×|"));
        assertTrue(on(game).contains("|广告|"));
        idle(56900);
        assertEquals("插屏广告|关闭|", dialogText());
        assertFalse(on(game).contains("|广告|"));
        closeAd();
        assertFalse(interReady());
        idle(600);
        assertTrue(interReady());
        idle(29300);
        assertFalse(on(game).contains("|广告|"));
        idle(200);
        assertTrue(on(game).contains("|广告|"));
        idle(29800);
        assertNull(dialog());
        idle(200);
        assertNotNull(dialog());
    }

    @Test
    public void bannerReturns30sAfterCloseOr60sWithAdsCode() throws Exception {
        Activity game = play();
        Object ok = get(a.class, "initSuccess"), code = get(a.class, "cachedCode");
        try {
            for (int c = 0; c < 2; c++) {
                set(a.class, "initSuccess", c == 1);
                set(a.class, "cachedCode", c);
                idle(1000);
                ((View) get(ImpAd.mHolder, "mBanner")).performClick();
                idle(30000 * (c + 1) - 100);
                assertFalse(on(game).contains("广告 ×"));
                idle(200);
                assertTrue(on(game).contains("广告 ×"));
            }
        } finally {
            set(a.class, "initSuccess", ok);
            set(a.class, "cachedCode", code);
        }
    }

    @Test
    public void ratePoint6PlaysRewardVideoOtherPointsInterstitial() {
        play();
        GameApi.postShowRateAds(6);
        idle(10);
        assertEquals("激励视频|关闭|", dialogText());
        closeAd();
        GameApi.postShowRateAds(99);
        idle(10);
        assertEquals("插屏广告|关闭|", dialogText());
    }

    @Test
    public void videoLoadsAtLeast10sApart() throws Exception {
        play();
        Object ad = get(ImpAd.mVideoAd, "mVideoAd");
        set(VideoWrapper.class, "last_load_time_stamp", System.currentTimeMillis());
        ImpAd.mVideoAd.onAdFailed("no fill");
        idle(9000);
        assertSame(ad, get(ImpAd.mVideoAd, "mVideoAd"));
        idle(1100);
        ad = get(ImpAd.mVideoAd, "mVideoAd");
        set(VideoWrapper.class, "last_load_time_stamp", System.currentTimeMillis() - 10000);
        ImpAd.mVideoAd.onVideoError("error");
        idle(50);
        assertNotSame(ad, get(ImpAd.mVideoAd, "mVideoAd"));
    }

    @Test
    public void playVedioActivityShowsReadyVideoOrFinishes() {
        play();
        assertFalse(finishes());
        idle(10);
        assertEquals("激励视频|关闭|", dialogText());
        assertTrue(finishes());
        VideoWrapper video = ImpAd.mVideoAd;
        ImpAd.mVideoAd = null;
        try {
            assertTrue(finishes());
        } finally {
            ImpAd.mVideoAd = video;
        }
    }

    @Test
    public void nativeListenerRetriesAfter15sAndReloadsAfterClose() throws Exception {
        play();
        for (int i = 0; i < 2; i++) {
            GameApi.postShowRateAds(5);
            idle(10);
            if (i == 0) {
                new NativeListener().onAdFailed(new VivoAdError(1, "no fill"));
            } else {
                new NativeListener().onAdClosed();
            }
            idle(i == 0 ? 14900 : 400);
            assertFalse(interReady());
            idle(200);
            assertTrue(interReady());
        }
    }

    @Test
    public void launchSplashAtMostOnceIn120s() throws Exception {
        Activity game = play();
        SplashActivity.launchSplash(game);
        assertTrue(next() instanceof SplashActivity);
        SplashActivity.launchSplash(game);
        assertNull(org.robolectric.Shadows.shadowOf(game.getApplication()).getNextStartedActivity());
        set(SplashActivity.class, "lastLaunch", System.currentTimeMillis() - 120001);
        SplashActivity.launchSplash(game);
        assertTrue(next() instanceof SplashActivity);
    }
}
