// Stand-in for the ad SDK's configuration (see TTAdSdk): the builder takes every setting and keeps none.
package com.bytedance.sdk.openadsdk;

/**
 * Every builder setting is ignored and build() returns an empty config, unlike the Pangle SDK,
 * whose config keeps them.
 */
public final class TTAdConfig {
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
