/*
 * Performs the edit request by posting the parameters through the shared Retrofit service's login
 * endpoint, then parses the raw response body with Gson into the caller's class. Success and
 * failure go to the callback, so the model holds no state of its own.
 */
package com.kq.main.model;

import com.google.gson.Gson;
import com.kq.main.contract.IEditContract;
import com.kq.main.utils.CommonObserver;
import com.kq.main.utils.CommonSchedulers;
import com.kq.main.utils.RetrofitManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class EditModel implements IEditContract.IModel {
    @Override
    public void edithome(String url, Map<String, Object> parmas, final Class clazz, final IModelCallback callback) {
        // Takes the service from the RetrofitManager singleton on every call; nothing is cached in
        // this model.
        RetrofitManager.getInstance().create()
                .login(url, parmas)
                .compose(CommonSchedulers.<ResponseBody>io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // The body can be read only once; if reading fails, the view is told
                            // through onEditFailure.
                            Object object = new Gson().fromJson(value.string(), clazz);
                            callback.onEditSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onEditFailure(e);
                        }
                    }

                    // Errors from the request stream itself, such as network failures, arrive here
                    // instead of onNext and are passed on unchanged.
                    @Override
                    public void onError(Throwable e) {
                        callback.onEditFailure(e);
                    }
                });
    }
}
