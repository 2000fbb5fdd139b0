/*
 * Declares the edit feature's contract: presenter editm passes a URL, parameters and a target
 * class, and the model's edithome performs the request and reports through success and failure
 * callbacks mirrored on the view.
 */
package com.kq.main.contract;

import com.kq.main.base.IBaseView;

import java.util.Map;

public interface IEditContract {
    interface IView extends IBaseView {
        void onEditSuccess(Object object);

        void onEditFailure(Throwable error);
    }

    interface IModel {
        void edithome(String url, Map<String, Object> parmas, Class clazz, IModelCallback callback);

        interface IModelCallback {
            void onEditSuccess(Object object);

            void onEditFailure(Throwable error);
        }
    }

    interface IPresenter {
        void editm(String url, Map<String, Object> parmas, Class clazz);
    }
}
