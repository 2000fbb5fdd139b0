/*
 * Carries out the home screen's two requests against the shared Retrofit service: a
 * query-parameter post via login and a multipart post via file. Each reads the raw body as a
 * string, parses it with Gson into the class the caller gave, and hands the object or any error to
 * the one callback pair that both methods share.
 */
package com.kq.main.model;

import com.google.gson.Gson;
import com.kq.main.contract.IHomeContract;
import com.kq.main.utils.CommonObserver;
import com.kq.main.utils.CommonSchedulers;
import com.kq.main.utils.RetrofitManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class HomeModel implements IHomeContract.IModel {
    @Override
    public void home(String url, Map<String, Object> parmas, final Class clazz, final IModelCallback callback) {
        RetrofitManager.getInstance().create()
                .login(url, parmas)
                .compose(CommonSchedulers.<ResponseBody>io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // An IOException while reading the body is reported as a failure.
                            Object object = new Gson().fromJson(value.string(), clazz);
                            callback.onHomeSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onHomeFailure(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onHomeFailure(e);
                    }
                });
    }

    @Override
    public void fileUpload(String url1, List<MultipartBody.Part> list, Map<String, Object> parmas, final Class clazz, final IModelCallback callback) {
        // Sends every part in the list in one multipart request, with the map added as query
        // parameters; the result is parsed exactly like home's.
        RetrofitManager.getInstance().create()
                .file(url1, list, parmas)
                .compose(CommonSchedulers.<ResponseBody>io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // OkHttp lets a body be read only once, so value.string() is called a
                            // single time and its text goes straight to Gson.
                            Object object = new Gson().fromJson(value.string(), clazz);
                            callback.onHomeSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onHomeFailure(e);
                        }
                    }

                    // Upload transport errors take this path rather than onNext and reach the same
                    // onHomeFailure that home uses.
                    @Override
                    public void onError(Throwable e) {
                        callback.onHomeFailure(e);
                    }
                });
    }
}
