/*
 * Wraps the ad SDK's native loader in a lazily created singleton and uses it for full-screen
 * videos, capped full-screen requests and banners. Callers call setActivity before each request,
 * because shows and dialogs use that field. Results come back through EventBus rather than return
 * values: AdCloseEvent for the video flows and AdDialogCloseEvent for requestFullScreenVideo. Both
 * are also posted when an ad is skipped because of the AdConfig switches or counters. When a video
 * closes, another one is preloaded into cachedVideoAd, so the next showFullScreenVideo can play it
 * without waiting.
 */
package com.torvolia.cartoons.fast.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torvolia.cartoons.fast.App;
import com.torvolia.cartoons.fast.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    private static AdManager instance;
    /**
     * Activity last passed to setActivity; videos are shown on it and dialogs are built with it,
     * so it has to be set before any show call.
     */
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Preloaded video waiting to be shown; set only by a background load (showImmediately false)
     * and cleared once that video is closed.
     */
    private TTFullScreenVideoAd cachedVideoAd;

    /**
     * AdSdkInitializer.init must have run first; otherwise getAdManager throws a RuntimeException.
     */
    private AdManager() {
        TTAdManager adManager = AdSdkInitializer.getAdManager();
        adNative = adManager.createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClose() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * 获取广告实例
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Rebuilds the loader whenever it is null, so an instance without a loader gets one on the
        // next access.
        if (instance.adNative == null) {
            TTAdManager adManager = AdSdkInitializer.getAdManager();
            instance.adNative = adManager.createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * 展示全屏视频广告
     */
    private void showFullScreenVideo() {
        // No preloaded ad: load one and show it as soon as it arrives; that path posts
        // AdCloseEvent itself when the ad closes or fails.
        if (cachedVideoAd == null) {
            loadFullScreenVideo(true);
            return;
        }
        cachedVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // Cleared before the next preload so the next call does not reuse the spent ad,
                // and so a failed preload leaves the next call loading on demand.
                cachedVideoAd = null;
                postAdClose();
                loadFullScreenVideo(false);
            }

            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        cachedVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * 广告加载
     */
    public void requestFullScreenVideo() {
        // Every reason not to try still posts AdDialogCloseEvent, so a caller waiting for it is
        // released.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsRemoved) {
            postAdDialogClose();
            return;
        }
        // Frequency cap: with fullScreenLimit 6, calls 1, 8 and 15 request an ad, and the six
        // calls between only count and post AdDialogCloseEvent.
        if (AdConfig.fullScreenCounter == 0) {
            AdConfig.fullScreenCounter++;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getFullScreenCodeId())
                    .setDownloadType(AdConfig.downloadType == 0 ? 1 : 0)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                    postAdDialogClose();
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Shown at once without an interaction listener, so closing this ad posts no
                    // event; only a load error posts AdDialogCloseEvent.
                    ad.showFullScreenVideoAd(activity);
                }
            });
        } else {
            AdConfig.fullScreenCounter++;
            if (AdConfig.fullScreenCounter == AdConfig.fullScreenLimit + 1) {
                AdConfig.fullScreenCounter = 0;
            }
            postAdDialogClose();
        }
    }

    /**
     * 加载广告
     */
    public void loadFullScreenVideo(final boolean showImmediately) {
        // Uses the reward code id and sets no express size, unlike requestFullScreenVideo, which
        // uses the full-screen id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardCodeId())
                .setDownloadType(AdConfig.downloadType == 0 ? 1 : 0)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only an immediate show has a caller waiting for AdCloseEvent; a failed preload
                // just leaves cachedVideoAd null.
                if (showImmediately) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Background preload: the ad is kept for showFullScreenVideo instead of being
                // played.
                if (!showImmediately) {
                    cachedVideoAd = ad;
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        // Releases the waiting page first, then preloads the next video.
                        postAdClose();
                        loadFullScreenVideo(false);
                    }

                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * 设置上下文
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 把广告放入容器中
     */
    public void showBannerAd(final ViewGroup container) {
        // Banners ignore the counters; only the two switches decide whether one is loaded.
        if (!AdConfig.adEnabled || AdConfig.adsRemoved) {
            return;
        }
        // Requests up to three 600x90 express banners, though only the first one returned is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadType != 0 ? 0 : 1)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd bannerAd = ads.get(0);
                // The banner rotates every 15000 ms, that is every 15 seconds.
                bannerAd.setSlideIntervalTime(15000);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held, so repeated
                        // calls swap banners instead of stacking them.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                DislikeInfo dislikeInfo = bannerAd.getDislikeInfo();
                // With no dislike reasons to offer, the banner is rendered without a dislike
                // dialog.
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null
                        || dislikeInfo.getFilterWords().isEmpty()) {
                    bannerAd.render();
                    return;
                }
                DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                // Picking any dislike reason empties the container, which removes the banner.
                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWord) {
                        container.removeAllViews();
                    }
                });
                dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                });
                bannerAd.setDislikeDialog(dislikeDialog);
                bannerAd.render();
            }
        });
    }

    /**
     * 播放广告
     */
    public void tryShowVideoAd() {
        // Same gate as requestFullScreenVideo, but it posts AdCloseEvent, the event BaseActivity
        // and BaseFragment wait for.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsRemoved) {
            postAdClose();
            return;
        }
        // With videoLimit 8, calls 1, 10 and 19 play a video; the eight calls between only count
        // and post AdCloseEvent at once.
        if (AdConfig.videoCounter == 0) {
            AdConfig.videoCounter++;
            showFullScreenVideo();
        } else {
            AdConfig.videoCounter++;
            if (AdConfig.videoCounter == AdConfig.videoLimit + 1) {
                AdConfig.videoCounter = 0;
            }
            postAdClose();
        }
    }

    /**
     * 弹窗广告
     */
    public void tryShowVideoAdWithDialog() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsRemoved) {
            postAdClose();
            return;
        }
        // The counter rises only when the user chooses to watch, so cancelling leaves it at 0 and
        // the next call shows the dialog again.
        if (AdConfig.videoCounter == 0) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AdConfig.videoCounter++;
                            showFullScreenVideo();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        } else {
            AdConfig.videoCounter++;
            if (AdConfig.videoCounter == AdConfig.videoLimit + 1) {
                AdConfig.videoCounter = 0;
            }
            postAdClose();
        }
    }
}
