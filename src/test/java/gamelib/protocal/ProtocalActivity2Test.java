package gamelib.protocal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import gamelib.AppTest;
import gamelib.activity.HealthGameAnnouncementActivity;

/** Job 7: the privacy page ProtocalActivity2. */
public class ProtocalActivity2Test extends AppTest {

    private Activity open(String path) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProtocalActivity2.class);
        i.putExtra("xml_path", path);
        return Robolectric.buildActivity(ProtocalActivity2.class, i).setup().get();
    }

    private WebView web(Activity a) {
        return (WebView) view(a, a.getWindow().getDecorView(), "webview_compontent");
    }

    private String page(Activity a) {
        return Shadows.shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsThePrivacyPageWithContactsZoomedInANarrowWindow() {
        Activity notice = Robolectric.buildActivity(HealthGameAnnouncementActivity.class).setup().get();
        view(notice, dialog().getWindow().getDecorView(), "permissions_1").performClick();
        Activity a = next();
        String page = page(a);
        assertTrue(page, page.contains("隐私政策") && page.contains("示例开发工作室")
                && page.contains("support@example.com") && page.contains("客服QQ 10000") && !page.contains("%s"));
        assertEquals(200, web(a).getSettings().getTextZoom());
        int w = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (0.9 * w), a.getWindow().getAttributes().width);
        view(a, a.getWindow().getDecorView(), "iv_close").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void xmlPathOpensThatPageUnzoomedAndAnEmptyOneIsIgnored() {
        Activity a = open("service_policy.html");
        assertTrue(page(a).contains("服务条款") && page(a).contains("support@example.com"));
        assertEquals(100, web(a).getSettings().getTextZoom());
        a = open("");
        assertTrue(page(a).contains("隐私政策"));
        assertEquals(200, web(a).getSettings().getTextZoom());
    }
}
