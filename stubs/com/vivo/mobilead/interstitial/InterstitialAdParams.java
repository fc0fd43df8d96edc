// Stand-in for vivo ad SDK's InterstitialAdParams: an ad position (ignored here).
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams();
        }
    }
}
