package com.kq.main.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the WeChat app id and the shared IWXAPI instance.
 */
public class Constants {
    //appid 必须为实际的
    public static final String APP_ID = "YOUR_WX_APP_ID";

    // Created and registered once in App.onCreate.
    public static IWXAPI wx_api;
}
