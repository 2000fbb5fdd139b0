/*
 * Declares the login contract: presenter login forwards a URL, parameters and a target class, and
 * the model performs the request and returns the parsed object or the error through callbacks
 * mirrored on the view.
 */
package com.kq.main.contract;

import com.kq.main.base.IBaseView;

import java.util.Map;

public interface ILoginContract {
    interface IView extends IBaseView {
        void onLoginSuccess(Object object);

        void onLoginFailure(Throwable error);
    }

    interface IModel {
        void login(String url, Map<String, Object> parmas, Class clazz, IModelCallback callback);

        interface IModelCallback {
            void onLoginSuccess(Object object);

            void onLoginFailure(Throwable error);
        }
    }

    interface IPresenter {
        void login(String url, Map<String, Object> parmas, Class clazz);
    }

}
