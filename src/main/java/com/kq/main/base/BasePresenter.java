/*
 * Presenter base that holds its view only through a WeakReference, so a presenter kept longer than
 * its activity or fragment does not keep it from being collected. The constructor calls initModel,
 * which runs before the subclass's own field initializers; attachView and detachView bracket use
 * of the view, and context falls back to the application context whenever no view can be reached.
 */
package com.kq.main.base;

import android.content.Context;

import com.kq.main.app.App;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IBaseView> {

    private WeakReference<V> mWeakReference;

    protected abstract void initModel();

    public BasePresenter(){
        initModel();
    }
    protected void attachView(V view) {
        mWeakReference = new WeakReference<>(view);
    }

    /**
     * Safe to call twice: after the first call the reference is null and the check skips the rest.
     */
    protected void detachView() {
        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    protected boolean isViewAttached() {
        return mWeakReference != null && mWeakReference.get() != null;
    }

    protected V getView() {
        // Throws NullPointerException before attachView or after detachView, and returns null once
        // the view has been collected; check isViewAttached first.
        return mWeakReference.get();
    }

    protected Context context() {
        // Uses the view's context while it is reachable and non-null, otherwise the application
        // context, so callers always get a Context.
        if (isViewAttached() && getView().context() != null){
            return getView().context();
        }else {
            return App.getAppContext();
        }
    }
}
