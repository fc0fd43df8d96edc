package com.google.liferestartutils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import gamelib.AppTest;

/** Job 14: LayoutUtil, ViewUtils and ReflectUtils. */
@Config(qualifiers = "land-xhdpi")
public class UtilsTest extends AppTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sizesRoundHalfUpAndBannersUseTheShorterSide() {
        assertEquals(3, LayoutUtil.dip2px(a, 1.25f));
        assertEquals(4, LayoutUtil.px2dip(a, 7));
        assertTrue(LayoutUtil.isLandscape(a));
        assertEquals(320, LayoutUtil.getDisplayBannerWidth(a));
        assertEquals(640, LayoutUtil.getBannerWidth(a));
        RuntimeEnvironment.setQualifiers("+port");
        a = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(LayoutUtil.isLandscape(a));
    }

    @Test
    public void imageViewsGetTheParamsOfTheirParent() {
        int[] m = {1, 2, 3, 4};
        ImageView v = LayoutUtil.getImageView(a, "feed_back.png", 5, 6, 888, m, new FrameLayout(a));
        assertEquals(-1, ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity);
        v = LayoutUtil.getImageView(a, "none.png", 5, 6, 3, m, new LinearLayout(a));
        assertNull(v.getDrawable());
        assertEquals(3, ((LinearLayout.LayoutParams) v.getLayoutParams()).gravity);
        v = LayoutUtil.getImageView(a, "feed_back.png", 5, 6, 3, m, null);
        assertEquals(LayoutUtil.windowManagerFlags, ((WindowManager.LayoutParams) v.getLayoutParams()).flags);
        v = LayoutUtil.getImageView(a, new ColorDrawable(), 10, -1, 888, m, null);
        assertEquals(20, ((FrameLayout.LayoutParams) v.getLayoutParams()).width);
        v = LayoutUtil.getImageView(a, new ColorDrawable(), 10, 1, 3, m, new FrameLayout(a));
        assertEquals(LinearLayout.LayoutParams.class, v.getLayoutParams().getClass());
    }

    @Test
    public void overlaysAndLoadingScreen() {
        TextView tv = LayoutUtil.getRightVersionTextView(a);
        assertEquals(View.GONE, tv.getVisibility());
        assertNotNull(tv.getRootView().getParent());

        LayoutUtil.LoadingViewHolder h = LayoutUtil.createCoinShop(a, "feed_back.png", true);
        assertEquals(View.VISIBLE, h.progressBar.getVisibility());
        assertNotNull(h.bg.getDrawable());
        h.show();
        assertSame(a.getWindow().getDecorView(), h.root.getParent());
        h.hide();
        assertNull(h.root.getParent());
        h = LayoutUtil.createCoinShop(a, "none.png", false);
        assertEquals(View.GONE, h.progressBar.getVisibility());
        assertNull(h.bg.getDrawable());
        assertEquals(0xFF37474F, ((ColorDrawable) h.root.getBackground()).getColor());
        assertNull(LayoutUtil.getBitMapFromAssets(a, "none.png"));
    }

    @Test
    public void dialogsHaveTheirButtons() {
        int[] ids = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int n = 1; n <= 3; n++) {
            AlertDialog d = ViewUtils.get_show_dialog(a, "t", "c",
                    Arrays.copyOf(new String[]{"a", "b", "c"}, n), new OnClickListener[3]);
            for (int i = 0; i < 3; i++) {
                assertEquals(i < n, d.getButton(ids[i]).getVisibility() == View.VISIBLE);
            }
        }
        assertNull(ViewUtils.get_show_dialog(a, "t", "c", null, null));
    }

    @Test
    public void reflectionCallsAndSwallowsFailures() {
        StringBuilder sb = new StringBuilder();
        ReflectUtils.InvokeVoidMethod(sb, "append", new Class[]{String.class}, new Object[]{"x"});
        assertEquals("x", sb.toString());
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 2));
        ReflectUtils.InvokeStaticVoidMethod("java.util.Collections", "reverse", new Class[]{List.class}, new Object[]{list});
        assertEquals(Arrays.asList(2, 1), list);
        ShadowLog.clear();
        assertTrue(ReflectUtils.InvokeVoidMethod(null, "a", null, null));
        assertTrue(ReflectUtils.InvokeVoidMethod(sb, "nope", null, null));
        assertTrue(ReflectUtils.InvokeStaticVoidMethod("no.Such", "a"));
        assertTrue(ReflectUtils.InvokeStaticVoidMethod("android.os.Looper", "prepare"));
        assertEquals(4, ShadowLog.getLogsForTag("ReflectUtils_xyz").size());
    }
}
