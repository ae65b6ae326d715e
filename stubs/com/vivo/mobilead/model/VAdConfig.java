// Stand-in for the vivo ad SDK: init settings, which this stand-in takes and doesn't use.
package com.vivo.mobilead.model;

public class VAdConfig {

    public static class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController customController) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
