// Stand-in for the ad SDK's request description (see TTAdSdk): the builder takes every setting and keeps none.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
