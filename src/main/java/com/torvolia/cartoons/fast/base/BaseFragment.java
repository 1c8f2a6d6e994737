/*
 * Base tab page: onCreateView inflates getLayoutId, onViewCreated then calls initViews, and the
 * tip and loading methods forward to the hosting activity.
 */
package com.torvolia.cartoons.fast.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Tips and the loading dialog are shown by the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    /**
     * Runs once the fragment's view exists.
     */
    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast fails unless the host
     * extends BaseActivity. The forwarding methods work only while the fragment is attached to
     * such a screen.
     */
    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }

    public void showTip(View view, String text) {
        host().showTip(view, text);
    }

    public void showErrorTip(View view, String text) {
        host().showErrorTip(view, text);
    }

    public void showLoading(String text) {
        host().showLoading(text);
    }

    public void hideLoading() {
        host().hideLoading();
    }
}
