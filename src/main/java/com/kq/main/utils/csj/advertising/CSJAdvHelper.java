/*
 * Asks the ad SDK for one native ad under a given code id, lets the SDK render it, and hands the
 * rendered view to a display step chosen by the caller. Both public methods go through the private
 * load method. They differ only in the slot type and in how the view is shown: in a new dialog, or
 * in a container that is cleared first. The listener gets onFail with the SDK's error code, or
 * onComplete with the rendered size once the view is on screen.
 */
package com.kq.main.utils.csj.advertising;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kq.main.utils.csj.TTAdManagerHolder;

import java.util.List;

/**
 * Loads the interstitial ad (shown in a dialog) and the banner ad (shown in a container).
 */
public class CSJAdvHelper {

    public static void loadCSJCPAdv(Context context, String codeId, int type, OnSuccessListener listener) {
        load(context, codeId, AdSlot.TYPE_INTERACTION_AD, listener, view -> {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(view);
            dialog.show();
        });
    }

    public static void loadCSJBannerAdv(Activity activity, String codeId, FrameLayout container, OnSuccessListener listener) {
        load(activity, codeId, AdSlot.TYPE_BANNER, listener, view -> {
            container.removeAllViews();
            container.addView(view);
        });
    }

    private interface Shower {
        void show(View view);
    }

    /**
     * Asks for exactly one ad that accepts 600 by 300 images; nothing is shown until the render
     * listener fires after render().
     */
    private static void load(Context context, String codeId, int adType, OnSuccessListener listener, Shower shower) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setNativeAdType(adType)
                .setImageAcceptedSize(600, 300)
                .setAdCount(1)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onFail(code);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list returns here without calling the listener, so the caller
                // hears neither onComplete nor onFail.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTNativeAd ad = ads.get(0);
                ad.setExpressRenderListener((view, width, height, isExpress) -> {
                    shower.show(view);
                    // The float size from the render callback is cut to int, and the last argument
                    // is always true.
                    listener.onComplete((int) width, (int) height, true);
                });
                ad.render();
            }
        });
    }
}
