/*
 * Fragment counterpart of BaseActivity. loadAndShowAd asks AdManager for a capped video and stores
 * the fragment's class name in BaseActivity.pendingActivityName. The AdCloseEvent that ends the
 * flow then calls this fragment's onAdClosed. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.torvolia.cartoons.fast.ads;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends com.torvolia.cartoons.fast.base.BaseFragment {

    private boolean adPending = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Shares the slot with activities; whichever matching subscriber receives the event first
        // clears it.
        if (getClass().getName().equals(BaseActivity.pendingActivityName)) {
            BaseActivity.pendingActivityName = null;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广告关闭完成
     */
    protected void onAdClosed() {
    }

    /**
     * 展示广告
     */
    protected void showAd() {
        loadAndShowAd();
    }

    /**
     * 加载广告
     */
    protected void loadAndShowAd() {
        if (AdConfig.adsRemoved) {
            // With ads removed, onAdClosed runs at once, before loadAndShowAd returns.
            onAdClosed();
        } else {
            BaseActivity.pendingActivityName = getClass().getName();
            // A non-zero downloadType plays a video directly; 0 first asks the user in a dialog.
            if (AdConfig.downloadType != 0) {
                AdManager adManager = AdManager.getInstance();
                adManager.setActivity(getActivity());
                adManager.tryShowVideoAd();
            } else {
                AdManager adManager = AdManager.getInstance();
                adManager.setActivity(getActivity());
                adManager.tryShowVideoAdWithDialog();
            }
        }
    }
}
