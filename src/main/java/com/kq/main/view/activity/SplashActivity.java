/*
 * Requests a splash ad whose code id and half-size choice come from the intent extras, and shows
 * its view in the container. The screen moves on when the ad fails, times out, is skipped or runs
 * to its end. Each of these exits calls goToMainActivity, and its gone flag lets only the first
 * call start a screen and finish.
 */
package com.kq.main.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kq.main.HomePageActivity;
import com.kq.main.R;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.TTAdManagerHolder;

/**
 * 开屏广告: shows the splash ad that StrartActivity asks for, then goes on to the login or home page
 * as StrartActivity does.
 */
public class SplashActivity extends Activity {
    /**
     * Milliseconds the SDK waits for the splash ad before it calls onTimeout.
     */
    private static final int AD_TIME_OUT = 3000;

    private FrameLayout mSplashContainer;
    private boolean gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // With is_half_size set the slot asks for 1080 by 960 images instead of 1080 by 1920.
        boolean halfSize = getIntent().getBooleanExtra("is_half_size", false);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getIntent().getStringExtra("splash_rit"))
                .setImageAcceptedSize(1080, halfSize ? 960 : 1920)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Any earlier view is removed so that only the splash view fills the container.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // Stops a second exit, such as a timeout followed by a skip, from opening a second screen.
        if (gone) {
            return;
        }
        gone = true;
        // "b" is the logged-in flag that AppTestBase.loggedIn sets to true; when it is absent the
        // login screen opens.
        if (SharedPreUtils.getBoolean(this, "b")) {
            BaseUtils.start(this, HomePageActivity.class);
        } else {
            BaseUtils.start(this, LoginActivity.class);
        }
        finish();
    }
}
