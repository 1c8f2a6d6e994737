// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK, which no registry here serves: not the
// real SDK, only the members this app calls, enough for the app's ad code to run. Init always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        adManager = new TTAdManager();
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
