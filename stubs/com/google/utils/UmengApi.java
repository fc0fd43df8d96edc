// Stand-in for the Umeng analytics reporter that DealJsMsg reaches by reflection: logs each event.
package com.google.utils;

import android.util.Log;

public class UmengApi {
    private static final String TAG = "UmengApi";

    public static void onUmengEvent(String event, String value) {
        Log.d(TAG, "onUmengEvent " + event + " : " + value);
    }
}
