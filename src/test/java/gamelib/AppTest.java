package gamelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.liferestart.ProtocalActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import gamelib.protocal.SharedInfoService;
import vivo.VivoMainActivity;

/**
 * Robolectric is the device: the Application from the manifest has run before each test. Static state of
 * the app lives on between tests in one JVM, as it would in one process, so each test starts as a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() throws Exception {
        set(Class.forName("vivo.FeedBackGame"), "dvh", null);
        set(Class.forName("vivo.VivoApi"), "dialogShowing", false);
        set(Class.forName("vivo.util.VivoUnionHelper"), "once", false);
        set(Class.forName("vivo.income.SplashActivity"), "lastLaunch", 0L);
        set(Class.forName("vivo.income.VideoWrapper"), "last_load_time_stamp", 0L);
        VivoUnionSDK.paid = false;
        VivoUnionSDK.realNameStatus = 0;
        VivoUnionSDK.completedOrders.clear();
    }

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The game screen, privacy already agreed, with its first ads loaded. */
    public static VivoMainActivity play() {
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(true);
        VivoMainActivity game = Robolectric.buildActivity(VivoMainActivity.class).setup().get();
        idle(100);
        return game;
    }

    /** Starts the activity that was last asked for, as the system would. */
    public static Activity next() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String loadedUrl() {
        return Shadows.shadowOf((android.webkit.WebView) ProtocalActivity.webView.getView()).getLastLoadedUrl();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    public static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    public static void click(int whichButton) {
        ((AlertDialog) dialog()).getButton(whichButton).performClick();
        idle(10);
    }

    public static View view(Activity activity, View root, String idName) {
        return root.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Runs the action with System.exit blocked, and gives the status it exited with. */
    public static int exitStatus(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("no System.exit");
    }

    public static Object get(Object target, String name) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target instanceof Class ? null : target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }
}
