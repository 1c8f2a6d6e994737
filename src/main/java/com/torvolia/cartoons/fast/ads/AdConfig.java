/*
 * Process-wide mutable ad settings read and written by AdManager, AdSdkInitializer, BaseActivity
 * and BaseFragment. The fields are static, so every value returns to these defaults when the
 * process restarts.
 */
package com.torvolia.cartoons.fast.ads;

public class AdConfig {
    /**
     * 广告是否开启
     */
    public static boolean adEnabled = true;
    /**
     * 是否移除广告
     */
    public static boolean adsRemoved = false;

    /**
     * 插屏广告相关参数
     */
    public static int videoLimit = 8;
    /**
     * Counter and limit pairs drive frequency capping in AdManager. A counter of 0 means the next
     * call shows an ad; after that the counter counts skipped calls and wraps to 0 when it reaches
     * its limit plus one. With videoLimit 8, calls 1, 10 and 19 show a video and the eight calls
     * between are skipped.
     */
    public static int videoCounter = 0;
    public static int fullScreenLimit = 6;
    public static int fullScreenCounter = 0;
    /**
     * A value of 0 selects the confirmation-dialog flow in BaseFragment and turns off
     * interstitials in BaseActivity. AdManager also maps it to the SDK download type, turning 0
     * into 1 and any other value into 0.
     */
    public static int downloadType = 0;

    // 穿山甲

    public static String appId = "YOUR_APP_ID";

    /**
     * Ad unit ids read by the AdSlot builders in AdManager; they can be changed at runtime through
     * the setters below.
     */
    private static String nativeCodeId = "YOUR_NATIVE_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";


    public AdConfig() {
    }

    public static String getNativeCodeId() {
        return AdConfig.nativeCodeId;
    }

    public static String getBannerCodeId() {
        return AdConfig.bannerCodeId;
    }

    public static String getFullScreenCodeId() {
        return AdConfig.fullScreenCodeId;
    }

    public static String getInterstitialCodeId() {
        return AdConfig.interstitialCodeId;
    }

    public static String getRewardCodeId() {
        return AdConfig.rewardCodeId;
    }

    public static void setNativeCodeId(String codeId) {
        AdConfig.nativeCodeId = codeId;
    }

    public static void setBannerCodeId(String codeId) {
        AdConfig.bannerCodeId = codeId;
    }

    public static void setSplashCodeId(String codeId) {
    }

    public static void setFullScreenCodeId(String codeId) {
        AdConfig.fullScreenCodeId = codeId;
    }

    public static void setInterstitialCodeId(String codeId) {
        AdConfig.interstitialCodeId = codeId;
    }

    public static void setRewardCodeId(String codeId) {
        AdConfig.rewardCodeId = codeId;
    }
}
