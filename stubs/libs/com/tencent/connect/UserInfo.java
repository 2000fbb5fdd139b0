// Stand-in for the QQ sign-in SDK (com.tencent.tauth is not served; sign-in is a service): only the
// members LoginActivity calls. QQ is not installed on this device, so every sign-in ends in onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /**
     * Fails at once; nothing is fetched.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed"));
    }
}
