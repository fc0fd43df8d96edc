package gamelib.protocal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.liferestartutils.Channel;
import com.google.liferestartutils.GameConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import gamelib.AppTest;
import gamelib.activity.HealthGameAnnouncementActivity;

/** Job 6: the privacy dialogs of ProtocalApi. */
public class ProtocalApiTest extends AppTest {
    private int runs;

    private String started(String extra) {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName() + i.getStringExtra(extra);
    }

    private View v(Activity a, String id) {
        return view(a, dialog().getWindow().getDecorView(), id);
    }

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noticeDialogOpensThePolicyAndAgreesOneSecondAfterOk() {
        Activity a = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
        assertTrue(dialogText().contains("《示例游戏》"));
        assertEquals(View.GONE, v(a, "permissions_2").getVisibility());
        v(a, "permissions_1").performClick();
        assertEquals("gamelib.protocal.ProtocalActivity2null", started("xml_path"));
        v(a, "btn_ok").performClick();
        assertNull(dialog());
        idle(999);
        assertNull(started(""));
        idle(1);
        assertEquals("vivo.VivoMainActivitynull", started(""));
        assertTrue(ProtocalApi.getIsAgreeProtocol(a));
    }

    @Test
    public void huaweiAddsServiceTermsAndCancelWithoutListenerOnlyCloses() {
        Channel old = GameConfig.channel;
        GameConfig.channel = Channel.Huawei;
        try {
            Activity a = host();
            ProtocalApi.showProtocalDialog2(a, null);
            assertEquals(View.VISIBLE, v(a, "permissions_2").getVisibility());
            v(a, "permissions_2").performClick();
            assertEquals("gamelib.protocal.ProtocalActivity2service_policy.html", started("xml_path"));
            v(a, "btn_ok").performClick();
            idle(1000);
            assertNull(dialog());
            ProtocalApi.showProtocalDialog2(a, null);
            v(a, "btn_cancel").performClick();
            assertNull(dialog());
            assertFalse(a.isFinishing());
        } finally {
            GameConfig.channel = old;
        }
    }

    @Test
    public void cancelWithListenerExits() {
        Activity a = host();
        ProtocalApi.showProtocalDialog2(a, (d, w) -> runs++);
        assertEquals(0, exitStatus(() -> v(a, "btn_cancel").performClick()));
        assertNull(dialog());
    }

    @Test
    public void firstDialogKeepsAskingAfterThePolicyAndOkRunsTheListener() {
        ProtocalApi.showProtocalDialog(host(), (d, w) -> runs++);
        assertTrue(dialogText().contains("《示例游戏》"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("gamelib.protocal.ProtocalActivity2null", started("xml_path"));
        assertTrue(dialogText().contains("隐私保护政策"));
        assertEquals(0, runs);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, runs);
    }

    @Test
    public void agreementCountsOnlyWhenNeeded() {
        Activity a = host();
        assertFalse(ProtocalApi.getIsAgreeProtocol(a));
        GameConfig.need_protocal = false;
        try {
            assertTrue(ProtocalApi.getIsAgreeProtocol(a));
        } finally {
            GameConfig.need_protocal = true;
        }
        SharedInfoService.getInstance(a).setIsAgreeProtocol(true);
        assertTrue(ProtocalApi.getIsAgreeProtocol(a));
    }
}
