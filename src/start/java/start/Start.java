// The start: runs the app in its host, Robolectric, as a device does, and prints each screen. Not a test.
// First start: the launcher activity from the manifest, each activity it starts, the main looper run on
// through the delays, the privacy dialog agreed as a player would. Then a second process starts the app
// again with the app's stored files kept, as a phone keeps them.
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.liferestart.ProtocalActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vivo.VivoMainActivity;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Holds copies of the app's shared_prefs between the two processes.
     */
    private static final File KEPT = new File(System.getProperty("java.io.tmpdir"), "liferestart-start-prefs");

    public static void main(String[] args) throws Exception {
        // With an argument this is one start: it runs the single test and exits 1 on any failure.
        if (args.length > 0) {
            System.out.println(args[0].equals("again") ? "== second start: the app's files kept" : "== first start");
            List<Failure> failures = new JUnitCore().run(Start.class).getFailures();
            for (Failure failure : failures) {
                System.out.println(failure.getTrace());
            }
            System.exit(failures.isEmpty() ? 0 : 1);
        }
        // Cleared first, so files left from an earlier run cannot make the first start look like a
        // second one.
        deleteKept();
        int exit = 0;
        for (String run : new String[] {"first", "again"}) {
            // The second start runs only if the first exited 0.
            if (exit == 0) {
                // A separate JVM per start gives fresh static state, as a new app process on a
                // phone would.
                exit = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                        "-Drobolectric.usePreinstrumentedJars=false", "-classpath",
                        System.getProperty("java.class.path") + File.pathSeparator + System.getProperty("monitor"),
                        Start.class.getName(), run).inheritIO().start().waitFor();
            }
        }
        deleteKept();
        System.exit(exit);
    }

    private static void deleteKept() {
        File[] files = KEPT.listFiles();
        // listFiles returns null when the directory does not exist.
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        KEPT.delete();
    }

    private Activity current;
    private ActivityController<? extends Activity> controller;
    private Dialog lastDialog;
    private Dialog shownDialog;
    private int toasts;
    private String lastScreen;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        // Restores the kept files before launch. On the first start there are none, so nothing is
        // copied.
        copy(KEPT, prefs);
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long gameShownAt = -1;
        // Steps of 500 ms, stopping at 60 s or 12 s after the main activity appears. If the game
        // shows at 3000 ms, the last step is 14500 ms.
        for (long ms = 0; ms < 60000 && (gameShownAt < 0 || ms - gameShownAt < 12000); ms += 500) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            printNews(ms);
            // One started intent is taken per step; any others wait for later steps.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
                if (current instanceof VivoMainActivity) {
                    gameShownAt = ms;
                }
            }
        }
        // Saved after the run, so the next process starts with these files.
        copy(prefs, KEPT);
    }

    private void show(Intent intent) throws Exception {
        if (controller != null) {
            // The previous screen is paused and stopped, not destroyed, as when a device opens the
            // next activity.
            controller.pause().stop();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[screen] " + cls.getName());
        // setup runs create, start and resume, and makes the activity visible.
        controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        lastScreen = texts(current.getWindow().getDecorView());
        System.out.println("    texts: " + lastScreen);
        if (current instanceof ProtocalActivity) {
            android.webkit.WebView web = (android.webkit.WebView) ProtocalActivity.webView.getView();
            System.out.println("    WebView loaded: " + Shadows.shadowOf(web).getLastLoadedUrl());
        }
    }

    private void printNews(long ms) {
        // Compares with the count already seen, so each toast is printed once. Only the latest
        // text is printed if several toasts show in one step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A closed dialog is reported on the first step after it closes.
        if (lastDialog != null && !lastDialog.isShowing()) {
            System.out.println("[dialog closed]");
            lastDialog = null;
        }
        // shownDialog keeps the same dialog from being reported and clicked twice.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            lastDialog = dialog;
            System.out.println("[dialog] " + texts(dialog.getWindow().getDecorView()));
            // btn_ok is looked up by name in the app's resources; a dialog without it is left
            // open.
            View ok = dialog.findViewById(current.getResources().getIdentifier("btn_ok", "id", current.getPackageName()));
            if (ok != null) {
                System.out.println("    the player taps 同意");
                ok.performClick();
            }
        }
        // Prints the screen only when its texts have changed.
        String screen = texts(current.getWindow().getDecorView());
        if (!screen.equals(lastScreen)) {
            System.out.println("[" + ms + " ms] on screen: " + screen);
            lastScreen = screen;
        }
    }

    private static String texts(View view) {
        // A view that is GONE or INVISIBLE contributes nothing, nor do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "「" + ((TextView) view).getText() + "」";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        to.mkdirs();
        for (File file : files == null ? new File[0] : files) {
            // Files already at the target are replaced.
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
