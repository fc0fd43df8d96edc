package vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gamelib.AppTest;
import gamelib.activity.HealthGameAnnouncementActivity;
import vivo.VivoMainActivity;

/** Job 1: the start, from the launcher activity of the manifest to the game screen. */
public class StartTest extends AppTest {
    /**
     * The game screen must load exactly this URL; the check uses equals, so a change to the app's
     * URL must also be made here.
     */
    static final String GAME_URL = "http://www.baidu.com/g.vsane.com/g.vsane.com/game/305/index.html";

    /**
     * Starts the app as the launcher would. The manifest's launch intent must name SplashActivity,
     * and setup() takes the activity through create, start and resume.
     */
    private Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartAsksForThePrivacyAgreementThenPlays() throws Exception {
        Activity splash = launch();
        // Before the agreement is accepted, the splash finishes at once without showing an ad.
        assertTrue("no splash ad before the agreement", splash.isFinishing());
        Activity notice = next();
        assertTrue(notice instanceof HealthGameAnnouncementActivity);
        assertTrue(texts(notice.getWindow().getDecorView()).contains("健康游戏忠告"));

        // The agreement's OK button sits in the dialog over the notice, not in the notice's own
        // layout.
        view(notice, dialog().getWindow().getDecorView(), "btn_ok").performClick();
        idle(1000);
        Activity game = next();
        assertTrue(game instanceof VivoMainActivity);
        assertEquals(GAME_URL, loadedUrl());
        // The banner ("广告") and the real-name toast appear only after this extra idle time.
        idle(1500);
        assertTrue(texts(game.getWindow().getDecorView()).contains("广告"));
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondStartShowsTheSplashAdAndNoDialog() throws Exception {
        // Accepting the agreement in advance sends the launch down the splash-ad path.
        gamelib.protocal.SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(true);
        launch();
        idle(10);
        assertEquals("广告展示成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Matches VivoSplashAd.SHOW_MS (3000), after which the stub dismisses the splash and
        // reports it.
        idle(3000);
        Activity notice = next();
        assertTrue(notice instanceof HealthGameAnnouncementActivity);
        // On a second start the notice shows no agreement dialog.
        assertNull(dialog());
        // The notice moves on to the game by itself.
        idle(2000);
        assertTrue(next() instanceof VivoMainActivity);
    }
}
