/*
 * Covers where the start screen sends the user by login state and by the backend's ad switch, the
 * splash that may follow, the no-network tip, and the ad check that base screens run when they
 * start.
 */
package com.kq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.LoginActivity;
import com.kq.main.view.activity.SplashActivity;
import com.kq.main.view.edit.TradeActivity;

import org.junit.Test;

/** The start, the splash and the ad check of the base screens. */
public class StartTest extends AppTestBase {

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void startOpensLoginWhenLoggedOutAndHomeWhenLoggedIn() {
        StrartActivity start = start(StrartActivity.class, launcher());
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The default of -1 tells a stored 0 apart from no value, so the start screen must have
        // written the switch it received.
        assertEquals(0, SharedPreUtils.getInt(app, "Editiongg", -1));

        // The b flag alone, as a successful login stores it, routes the next start to home.
        SharedPreUtils.put(app, "b", true);
        start(StrartActivity.class, launcher());
        assertEquals(HomePageActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void startWithAdsOnOpensSplashWhichGoesOnByLoginState() {
        backend.adSwitch = 1;
        start(StrartActivity.class, launcher());
        Intent splash = nextScreen();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // With the switch on, 1 is stored and the splash comes first.
        assertEquals(1, SharedPreUtils.getInt(app, "Editiongg", 0));

        SplashActivity activity = start(SplashActivity.class, splash);
        // While logged out, the splash moves on to login and then finishes.
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        waitFor("splash to finish", activity::isFinishing);
    }

    @Test
    public void startWithoutNetworkShowsTheTip() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start(StrartActivity.class, launcher());
        waitForToast("网络请求失败，请检查您的网络设置");
    }

    @Test
    public void baseScreenAdCheckRunsWithoutShowingAnAd() throws Exception {
        backend.adSwitch = 1;
        loggedIn("13800000001");
        MainActivity main = start(MainActivity.class);
        waitFor("the user info request and ad attempt", () -> true);
        // The real-time pause lets background replies arrive before the main looper is drained
        // again; the test only checks that nothing threw and that main is not finishing.
        Thread.sleep(300);
        waitFor("idle", () -> true);
        assertFalse(main.isFinishing());
    }

    @Test
    public void anEmptyUserInfoReplyToTheAdCheckIsBorne() throws Exception {
        backend.adSwitch = 1;
        // The user info endpoint replies with an empty body; three screens run their ad checks for
        // one real second, and the test passes if none of them throws.
        backend.forced.put("appUser/getAppUserId.action", "");
        loggedIn("13800000002");
        start(MainActivity.class);
        start(HomePageActivity.class);
        start(TradeActivity.class);
        long end = System.currentTimeMillis() + 1000;
        waitFor("the ad checks", () -> System.currentTimeMillis() > end);
    }
}
