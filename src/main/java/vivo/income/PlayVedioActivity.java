/*
 * Hosts the shared ImpAd video ad: on creation it shows the ad if one is loaded and ready,
 * otherwise it finishes at once; back presses are handed to the ad.
 */
package vivo.income;

import android.app.Activity;
import android.os.Bundle;

public class PlayVedioActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ImpAd.mVideoAd!=null&& ImpAd.mVideoAd.isAdReady()) {
            ImpAd.mVideoAd.showAd(this);
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ImpAd.mVideoAd.onBackPressed();
    }
}
