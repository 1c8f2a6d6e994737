// Replacement for RxLife (com.rxjava.rxlife, not served by any registry here): only toMain(owner), which
// delivers on the main thread and drops the result once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxLife {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(MAIN_THREAD), owner);
    }
}
