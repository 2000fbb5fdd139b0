// Stand-in for the QQ sign-in SDK (com.tencent.tauth is not served; sign-in is a service): only the
// members LoginActivity calls. QQ is not installed on this device, so every sign-in ends in onError.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
