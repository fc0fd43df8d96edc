// Stand-in for vivo ad SDK's ActivityBridge: host activity lifecycle calls.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onResume();
    void onPause();
    boolean onBackPressed();
}
