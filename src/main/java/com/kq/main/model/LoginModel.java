/*
 * Logs in by posting the parameters as query values through the shared Retrofit service, then
 * parsing the response body text with Gson into the caller's class. The parsed object goes to
 * onLoginSuccess, while request errors and body read errors go to onLoginFailure.
 */
package com.kq.main.model;

import com.google.gson.Gson;
import com.kq.main.contract.ILoginContract;
import com.kq.main.utils.CommonObserver;
import com.kq.main.utils.CommonSchedulers;
import com.kq.main.utils.RetrofitManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginModel implements ILoginContract.IModel {
    @Override
    public void login(String url, Map<String, Object> parmas, final Class clazz, final IModelCallback callback) {
        RetrofitManager.getInstance().create()
                .login(url, parmas)
                .compose(CommonSchedulers.<ResponseBody>io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // If reading the body throws, it is reported through onLoginFailure.
                            Object object = new Gson().fromJson(value.string(), clazz);
                            callback.onLoginSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onLoginFailure(e);
                        }
                    }

                    // Request-level errors skip onNext entirely and reach the callback here as
                    // they are, without printing a stack trace.
                    @Override
                    public void onError(Throwable e) {
                        callback.onLoginFailure(e);
                    }
                });
    }
}
