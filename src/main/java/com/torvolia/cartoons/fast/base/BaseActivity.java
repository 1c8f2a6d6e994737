/*
 * Base screen: onCreate sets the layout from getLayoutId and then calls initViews, and onRestart
 * calls onVisible. It also offers tips that close themselves after 1.5 seconds, and one loading
 * dialog that stays open until hideLoading.
 */
package com.torvolia.cartoons.fast.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * Runs once the content view is set.
     */
    protected abstract void initViews();

    /**
     * Runs each time the screen returns to view after another screen covered it.
     */
    protected void onVisible() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * onRestart runs only after the screen was stopped, never on its first start, so onVisible is
     * not called on first display.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onVisible();
    }

    public void showTip(View view, String text) {
        showTimedTip(view, text, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    public void showErrorTip(View view, String text) {
        showTimedTip(view, text, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showMessage(View view, String text) {
        showTimedTip(view, text, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTimedTip(View view, String text, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
        dialog.show();
        // The passed view only schedules the dismissal 1500 ms later; the dialog itself belongs to
        // this activity.
        view.postDelayed(dialog::dismiss, 1500);
    }

    public void showLoading(String text) {
        // Closing any earlier loading dialog first keeps at most one open, so a second showLoading
        // replaces the first instead of stacking on it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
