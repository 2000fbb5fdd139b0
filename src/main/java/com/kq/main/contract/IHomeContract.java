/*
 * Declares the home feature's contract: presenter and model each offer a plain request and a
 * multipart upload, and both take a target class for the parsed result.
 */
package com.kq.main.contract;

import com.kq.main.base.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IHomeContract {
    interface IView extends IBaseView {
        void onHomeSuccess(Object object);

        void onHomeFailure(Throwable error);
    }

    interface IModel {
        void home(String url, Map<String, Object> parmas, Class clazz, IModelCallback callback);

        void fileUpload(String url1, List<MultipartBody.Part> list, Map<String, Object> parmas, Class clazz, IModelCallback callback);

        /**
         * Both home and fileUpload report here, so a receiver cannot tell from the callback alone
         * which request produced a result.
         */
        interface IModelCallback {
            void onHomeSuccess(Object object);

            void onHomeFailure(Throwable error);
        }
    }

    interface IPresenter {
        void home(String url, Map<String, Object> parmas, Class clazz);

        void fileUpload(String url1, List<MultipartBody.Part> list, Map<String, Object> parmas, Class clazz);
    }

}
