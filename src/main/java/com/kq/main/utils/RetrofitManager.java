/*
 * Holds one app-wide IApi, built once by Retrofit against BASE_URL. It uses the RxJava 2 call
 * adapter and the Gson converter.
 */
package com.kq.main.utils;

import com.kq.main.model.api.IApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's backend.
 */
public class RetrofitManager {
    /**
     * Retrofit requires the base URL to end in a slash and resolves each endpoint's relative path
     * against it.
     */
    public static final String BASE_URL = "http://www.app.example/fuzhu_web/";
    private static RetrofitManager instance;
    private final IApi api;

    private RetrofitManager() {
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApi.class);
    }

    /**
     * Synchronized so that two threads cannot both build an instance on first use.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Returns the same IApi on every call.
     */
    public IApi create() {
        return api;
    }
}
