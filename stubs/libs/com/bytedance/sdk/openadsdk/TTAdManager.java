// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk is not served; ads are a service): only the
// members this app calls. It never fills an ad and says so through the listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /** The code the SDK reports when it has no ad to fill a request with. */
    public static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
                main.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                // Ignores timeout; onTimeout never fires, unlike the real SDK.
                main.post(() -> listener.onError(NO_AD, "no ad"));
            }
        };
    }
}
