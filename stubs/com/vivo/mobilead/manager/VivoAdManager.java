// Stand-in for vivo ad SDK's VivoAdManager: a singleton whose init only logs.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, String mediaId) {
        Log.i(TAG, "init mediaId=" + mediaId);
    }
}
