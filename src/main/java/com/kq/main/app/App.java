package com.kq.main.app;

import android.app.Application;
import android.content.Context;

import com.kq.main.wxapi.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps the application context for code without one of its own, and registers
 * the app with WeChat once at start.
 */
public class App extends Application {
    /**
     * This is null until onCreate runs.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // This runs once per process, before any activity, so Constants.wx_api is ready whenever a
        // screen uses it.
        Constants.wx_api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        Constants.wx_api.registerApp(Constants.APP_ID);
    }
}
