package com.kq.main.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the work on the io threads and delivers the results on the Android main thread.
 */
public class CommonSchedulers {

    public static <T> ObservableTransformer<T, T> io2main() {
        // Apply with compose(). The callbacks run on the main thread and may touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
