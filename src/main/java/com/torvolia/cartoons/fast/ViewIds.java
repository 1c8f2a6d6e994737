package com.torvolia.cartoons.fast;

/**
 * The ids of the views the screens look up, each the R.id of that view in its layout.
 */
public final class ViewIds {
    public static final int top_bar = R.id.top_bar;
    public static final int topBar = R.id.topBar;
    public static final int empty_view = R.id.empty_view;
    public static final int recycler_picker_media = R.id.recycler_picker_media;
    public static final int adContainer = R.id.adContainer;
    public static final int webView = R.id.webView;
    public static final int banner = R.id.banner;
    public static final int recycler_home = R.id.recycler_home;
    public static final int recycler_tab2 = R.id.recycler_tab2;
    public static final int recycler_tab2_type = R.id.recycler_tab2_type;
    public static final int tv_title = R.id.tv_title;
    public static final int recycler_tab3 = R.id.recycler_tab3;
    public static final int iv_preview = R.id.iv_preview;
    public static final int btn_download = R.id.btn_download;

    private ViewIds() {
    }
}
