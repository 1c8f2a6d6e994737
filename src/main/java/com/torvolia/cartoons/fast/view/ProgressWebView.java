/*
 * Progress comes from a WebChromeClient set in the constructor, so a later setWebChromeClient call
 * replaces it and the bar stops updating.
 */
package com.torvolia.cartoons.fast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView with a thin ProgressView along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {
    private final ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // WebView.LayoutParams takes width, height, x and y, so the bar fills the width, is 8 px
        // tall and sits at the top-left.
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressView.setProgress(newProgress);
            }
        });
    }
}
