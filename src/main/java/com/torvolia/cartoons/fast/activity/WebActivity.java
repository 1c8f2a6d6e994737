/*
 * Shows one article in a WebView. Launcher.start puts the DataModel into the intent; initViews
 * reads it back, sets the title, passes its HTML to loadHtml, then asks the ad base class for ads.
 * loadHtml rewrites the markup on a worker thread and posts the result back to the UI thread.
 * There the loading indicator is hidden and the WebView is filled, or an error message is shown.
 * View lookups go through getCachedView, which the posted runnables also use.
 */
package com.torvolia.cartoons.fast.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.torvolia.cartoons.fast.R;
import com.torvolia.cartoons.fast.ads.BaseActivity;
import com.torvolia.cartoons.fast.entity.DataModel;
import com.torvolia.cartoons.fast.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class WebActivity extends BaseActivity {

    /**
     * The only way in: Launcher.start packs the article into the intent for initViews to read.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Lazily created map from view id to view, filled by getCachedView; entries live as long as
     * the activity.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Holds the start helper; the private constructor keeps the static launcher field as its
     * single instance.
     */
    public static final class Launcher {
        /**
         * 打开文章详情Activity
         *
         * @param context 上下文
         * @param model   要打开的文章
         */
        public final void start(Context context, DataModel model) {
            // A null context starts nothing and reports no error.
            if (context == null) {
                return;
            }
            // The key "Model" must match the one read in initViews. The model travels as a
            // Serializable extra.
            AnkoInternals.internalStartActivity(context, WebActivity.class, new Pair[]{TuplesKt.to("Model", model)});
        }

        private Launcher() {
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.getCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            /**
             * 返回按钮事件
             */
            @Override
            public final void onClick(View it) {
                WebActivity.this.finish();
            }

        });
        // Without a "Model" extra, for example when the activity was not started through Launcher,
        // this is null and the activity closes without loading anything.
        DataModel model = (DataModel) this.getIntent().getSerializableExtra("Model");
        if (model == null) {
            this.finish();
        } else {
            ((QMUITopBarLayout) this.getCachedView(R.id.topBar)).setTitle(model.getTitle());
            this.loadHtml(model.getContent());
            // --- 加载广告
            this.showAds((FrameLayout) this.getCachedView(R.id.adContainer));
        }
    }

    /**
     * 加载网页内容
     *
     * @param content HTML内容
     */
    private final void loadHtml(final String content) {
        // Shown before the worker starts; both the success and the failure path of parseAndShow
        // post hideLoading, so the indicator is cleared either way.
        showLoading("加载中...");
        final class LoadTask extends Lambda<Unit> implements Function0<Unit> {
            LoadTask() {
                super(0);
            }

            /**
             * 解析HTML内容
             */
            public final void parseAndShow() {
                try {
                    Element body = Jsoup.parse(content);
                    Elements images = body.getElementsByTag("img");
                    if (images != null) {
                        // Inline styles are dropped and each image is given width 100% and height
                        // auto, so images scale to the view's width while keeping their aspect
                        // ratio.
                        for (Element img : images) {
                            img.removeAttr("style");
                            img.attr("width", "100%").attr("height", "auto");
                        }
                    }
                    Elements link = body.getElementsByTag("a");
                    if (link != null) {
                        // Removing href keeps the link text visible but makes it lead nowhere.
                        for (Element it : link) {
                            it.removeAttr("href");
                        }
                    }
                    String html = body.html();
                    // Views may only be touched on the UI thread, so the result is posted through
                    // a view's message queue; topBar just serves as the handle.
                    WebActivity.this.getCachedView(R.id.topBar).post(new Runnable() {
                        @Override
                        public final void run() {
                            WebActivity.this.hideLoading();
                            ProgressWebView webView = (ProgressWebView) WebActivity.this.getCachedView(R.id.webView);
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
                        }

                    });
                } catch (Exception ex) {
                    // Any parse or rewrite failure ends here and is reported on the UI thread with
                    // a retry message instead of the page.
                    ex.printStackTrace();
                    WebActivity.this.getCachedView(R.id.topBar).post(new Runnable() {
                        @Override
                        public final void run() {
                            WebActivity.this.hideLoading();
                            WebActivity.this.showMessage(WebActivity.this.getCachedView(R.id.topBar), "加载失败，请重试！");
                        }

                    });
                }

            }

            @Override
            public Unit invoke() {
                this.parseAndShow();
                return Unit.INSTANCE;
            }

        }

        // Starts a non-daemon worker thread at once, with default name and priority, that runs
        // LoadTask.invoke and so parseAndShow.
        ThreadsKt.thread(true, false, null, null, -1, new LoadTask());
    }

    public View getCachedView(int viewId){
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null from findViewById is stored but reads back as null, so a missing id is looked up
        // again on every call.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;

    }

}
