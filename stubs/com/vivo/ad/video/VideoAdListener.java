// Stand-in for vivo ad SDK's VideoAdListener: rewarded video events.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();
    void onAdFailed(String msg);
    void onVideoStart();
    void onVideoCompletion();
    void onVideoCached();
    void onVideoClose(int currentPosition);
    void onVideoCloseAfterComplete();
    void onVideoError(String msg);
    void onFrequency();
    void onNetError(String msg);
    void onRequestLimit();
    void onRewardVerify();
}
