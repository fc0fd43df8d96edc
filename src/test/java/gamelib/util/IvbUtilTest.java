package gamelib.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

import gamelib.AppTest;

/** Job 12: the invisible ad button, IvbUtil. */
public class IvbUtilTest extends AppTest {
    static boolean touch(View button) {
        boolean handled = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(10);
        return handled;
    }

    @Test
    public void clearButtonTopLeftAfter5sShowsAnInterstitialAndPassesTheTouchOn() throws Exception {
        Activity game = play();
        View button = (View) get(IvbUtil.class, "ivbHint");
        idle(1800);
        assertNull(button.getParent());
        idle(200);
        assertSame(game.getWindow().getDecorView(), button.getParent());
        float d = game.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertArrayEquals(new int[] {Math.round(70 * d), Math.round(70 * d), Math.round(10 * d), Math.round(15 * d), Gravity.LEFT},
                new int[] {lp.width, lp.height, lp.leftMargin, lp.topMargin, lp.gravity});
        assertNull(button.getBackground());
        assertFalse(touch(button));
        assertEquals("插屏广告|关闭|", dialogText());
        dialog().dismiss();
        assertFalse("no interstitial ready", touch(button));
        assertNull(dialog());
    }

    @Test
    public void darkOnlyWhenProAdSwitchIsOff() throws Exception {
        Activity game = play();
        boolean was = OtherADS.proAdSwitch;
        try {
            OtherADS.proAdSwitch = false;
            IvbUtil.initIvbs(game, 0);
            idle(10);
            assertEquals(0xFF202020, ((ColorDrawable) ((View) get(IvbUtil.class, "ivbHint")).getBackground()).getColor());
        } finally {
            OtherADS.proAdSwitch = was;
        }
    }
}
