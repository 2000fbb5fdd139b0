package com.kq.main.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callers only write onNext and onError.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so nothing here can cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
