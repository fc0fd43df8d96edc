package vivo.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import gamelib.AppTest;

/** Job 8: vivo sign-in and real-name check through VivoUnionHelper. */
public class VivoUnionHelperTest extends AppTest {

    /**
     * Counts only VivoUnionSDK-tagged log lines that start with the given prefix.
     */
    private long logs(String prefix) {
        return ShadowLog.getLogsForTag("VivoUnionSDK").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void gameLogsInReportsTheRoleAndChecksRealName() {
        ShadowChoreographer.setPaused(true);
        play();
        idle(1300);
        // The role report must not come before 1300 ms but must come by 1400 ms, so these idle
        // values set tight timing bounds.
        assertEquals(0, logs("reportRoleInfo"));
        idle(100);
        // The stub logs the role ID, role name and server name, separated by spaces.
        assertEquals(1, logs("reportRoleInfo 角色ID 角色名称 区服名称"));
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOrLogoutAsksToLogInAgain() {
        play();
        idle(1500);
        // Clearing toasts here means the later check sees only the toast from signing in again.
        ShadowToast.reset();
        new VivoUnionHelper().onVivoAccountLoginCancel();
        idle(10);
        assertTrue(dialogText().contains("登录提示"));
        assertFalse(Shadows.shadowOf(dialog()).isCancelable());
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(dialog());
        idle(500);
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
        // Signing in again reports the role a second time but does not run initSdk again.
        assertEquals(2, logs("reportRoleInfo"));
        assertEquals(1, logs("initSdk"));
        new VivoUnionHelper().onVivoAccountLogout(0);
        idle(10);
        assertTrue(dialogText().contains("vivo 账号登录"));
    }

    @Test
    public void onlyVerifiedOrFilledRealNamesMayPlay() {
        // The stub reads realNameStatus when it is called, so this value must be set before
        // play().
        VivoUnionSDK.realNameStatus = 3;
        Activity game = play();
        idle(1500);
        assertTrue(dialogText().contains("实名认证失败： 3"));
        assertFalse(Shadows.shadowOf(dialog()).isCancelable());
        // Status 1 gives a different success toast from status 0.
        VivoUnionSDK.realNameStatus = 1;
        VivoUnionHelper.checkRealNameInfo(game);
        idle(10);
        assertEquals("实名制成功", ShadowToast.getTextOfLatestToast());
        // Any other code, such as 42, shows the failure dialog with that code.
        VivoUnionSDK.realNameStatus = 42;
        VivoUnionHelper.checkRealNameInfo(game);
        idle(10);
        assertTrue(dialogText().contains("实名认证失败： 42"));
    }
}
