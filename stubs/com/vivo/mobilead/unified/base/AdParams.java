// Stand-in for the vivo ad SDK: per-request ad settings, which this stand-in takes and doesn't use.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {

    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
