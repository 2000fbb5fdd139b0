// Stand-in for the QQ sign-in SDK (com.tencent.tauth is not served; sign-in is a service): only the
// members LoginActivity calls. QQ is not installed on this device, so every sign-in ends in onError.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
