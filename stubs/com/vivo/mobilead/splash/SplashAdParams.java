// Stand-in for vivo ad SDK's SplashAdParams: splash options (ignored here).
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    public static class Builder {
        public Builder(String posId) { }
        public Builder setFetchTimeout(int ms) { return this; }
        public Builder setAppTitle(String v) { return this; }
        public Builder setAppDesc(String v) { return this; }
        public Builder setBackUrlInfo(BackUrlInfo v) { return this; }
        public Builder setSplashOrientation(int v) { return this; }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
