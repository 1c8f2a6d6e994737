/*
 * Gives the third-party Banner carousel a concrete type bound to DataModel items and
 * BannerAdapter, so layouts and code can use it by name.
 */
package com.torvolia.cartoons.fast.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torvolia.cartoons.fast.adapter.BannerAdapter;
import com.torvolia.cartoons.fast.entity.DataModel;
import com.youth.banner.Banner;

/**
 * Each constructor only forwards to Banner.
 */
public class MyBannerView extends Banner<DataModel, BannerAdapter> {
    public MyBannerView(Context context) {
        super(context);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
