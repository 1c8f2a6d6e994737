/*
 * Initializes the ad SDK once and hands out its TTAdManager. init must be called before
 * getAdManager, and so before AdManager.getInstance, or a RuntimeException is thrown.
 */
package com.torvolia.cartoons.fast.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torvolia.cartoons.fast.App;

public class AdSdkInitializer {

    private static boolean initialized = false;

    /**
     * 广告组件初始化
     */
    private static void initSdk(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            // Set right after TTAdSdk.init returns, not when the callback reports success; after
            // that, later init calls and their callbacks are ignored.
            initialized = true;
        }
    }

    /**
     * 获取广告组件实例
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 广告组件初始化
     */
    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }

    /**
     * 构建广告组件配置
     */
    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .directDownloadNetworkType(4, 1)
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }
}
