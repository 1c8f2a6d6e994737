/*
 * Adds ads to activities. showAds requests a capped interstitial and a banner through AdManager.
 * Each instance listens on EventBus for the two ad-end events from onCreate to onDestroy, with
 * handlers run on the main thread. onAdClosed runs only in the activity whose class name matches
 * pendingActivityName, a static slot shared with BaseFragment.
 */
package com.torvolia.cartoons.fast.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.torvolia.cartoons.fast.base.BaseActivity {


    /**
     * True from requestInterstitial until the next AdDialogCloseEvent arrives.
     */
    protected boolean adPending = false;
    /**
     * Class name of the page waiting for AdCloseEvent; the first matching subscriber clears it, so
     * onAdClosed runs once per request.
     */
    public static String pendingActivityName;

    /**
     * 展示横幅广告
     */
    private void showBanner(ViewGroup container) {
        if (!AdConfig.adsRemoved) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.showBannerAd(container);
        }
    }

    /**
     * 广告执行完成
     */
    protected void onAdClosed() {
    }

    /**
     * 请求插屏广告
     */
    protected void requestInterstitial() {
        // Interstitials are requested only when downloadType is non-zero.
        if (!AdConfig.adsRemoved && AdConfig.downloadType != 0) {
            adPending = true;
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.requestFullScreenVideo();
        }
    }

    /**
     * 展示广告
     */
    protected void showAds(ViewGroup viewGroup) {
        requestInterstitial();
        showBanner(viewGroup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending) {
            adPending = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so only live instances receive ad events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
