package vivo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import gamelib.AppTest;
import gamelib.view.DrawableViewHolder;

/** Job 11: the feedback icon, FeedBackGame and DrawableViewHolder. */
public class FeedBackGameTest extends AppTest {
    static ImageView icon(Object holder) throws Exception {
        return (ImageView) get(holder, "ivIcon");
    }

    static void touch(ImageView icon, int action, int x, int y) {
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void pulsingIconAfter10sAndATapShowsTheQQ() throws Exception {
        Activity game = play();
        ImageView icon = icon(FeedBackGame.dvh);
        idle(6800);
        assertFalse(icon.isAttachedToWindow());
        idle(200);
        assertTrue(icon.isAttachedToWindow());
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) icon.getLayoutParams();
        assertEquals(dm.widthPixels - Math.round(40 * dm.density), lp.x);
        assertEquals(Math.round(100 * dm.density), lp.y);
        assertEquals(0.3f, icon.getAlpha(), 0.01);
        touch(icon, MotionEvent.ACTION_DOWN, 5, 5);
        touch(icon, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(dialogText().contains("客服QQ: 10000"));
    }

    @Test
    public void aRecreatedGameScreenShowsTheIconOnItself() throws Exception {
        Activity game = Robolectric.buildActivity(VivoMainActivity.class).setup().recreate().get();
        idle(10000);
        assertSame(game, FeedBackGame.dvh.mActivity);
        assertTrue(icon(FeedBackGame.dvh).isAttachedToWindow());
    }

    @Test
    public void dragMovesTheIconWithoutTheDialogAndHideRemovesIt() throws Exception {
        play();
        idle(7000);
        ImageView icon = icon(FeedBackGame.dvh);
        touch(icon, MotionEvent.ACTION_DOWN, 100, 200);
        touch(icon, MotionEvent.ACTION_MOVE, 130, 260);
        touch(icon, MotionEvent.ACTION_UP, 130, 260);
        assertNull(dialog());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) icon.getLayoutParams();
        assertEquals(130, lp.x);
        assertEquals(260, lp.y);
        FeedBackGame.postHideFeedBackIcon();
        assertFalse(icon.isAttachedToWindow());
    }

    @Test
    public void missingIconFileGivesAnEmptyIconAtTheDefaults() throws Exception {
        Activity game = play();
        ImageView icon = icon(new DrawableViewHolder(game, "missing.png", 40, new Point(-100, -100)));
        assertNull(icon.getDrawable());
        float d = game.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(40 * d), ((WindowManager.LayoutParams) icon.getLayoutParams()).y);
    }
}
