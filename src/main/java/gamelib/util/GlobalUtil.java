package gamelib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GlobalUtil {

    /**
     * The manifest's application meta-data value for key, or "" when there is none.
     */
    public static String getMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none.
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf also covers numeric or boolean values: integer meta-data 123
                // returns "123".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An interrupt ends the sleep early; it is only logged and the interrupted flag stays cleared.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
