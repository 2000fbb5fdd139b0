// Stand-in for the QQ sign-in SDK (com.tencent.tauth is not served; sign-in is a service): only the
// members LoginActivity calls. QQ is not installed on this device, so every sign-in ends in onError.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError " + errorCode + ": " + errorMessage;
    }
}
