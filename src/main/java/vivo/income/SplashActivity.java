/*
 * Limits splash screen launches to at most one every 120000 ms (two minutes), counting both
 * launchSplash calls and splash fetches.
 */
package vivo.income;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SplashActivity extends BaseSplashActivity {
    @Override
    protected void fetchSplashAd(Activity activity) {
        super.fetchSplashAd(activity);
        Log.e("TAG1", "fetchSplashAd2");
        builder.setSplashOrientation(1);
        // Stamping the time here means a fetch started by the base class also restarts the
        // two-minute launch window.
        lastLaunch =System.currentTimeMillis();
    }

    static long lastLaunch=0;
    public static void launchSplash(Activity activity) {
        if(System.currentTimeMillis()-lastLaunch>120000){
            lastLaunch= System.currentTimeMillis();
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
    }
}
