/*
 * Gives the Robolectric tests one shared backend that starts once. Before each test it resets
 * preferences, sticky events and the backend's switches, and after each test it tears down every
 * activity the test built. The helpers start screens, run the main looper until a condition holds,
 * read the latest toast and the dialog state, and log a user in over HTTP the way the app would.
 */
package com.kq.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kq.backend.Backend;
import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Runs the app's screens under Robolectric against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and started only while it is null, so all test classes in one run share the same
     * backend.
     */
    protected static Backend backend;
    protected Application app;
    /**
     * Every controller made through build, kept so that destroyScreens can end them after the
     * test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
    }

    @Before
    public void cleanState() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the clear is done before the test reads any preference.
        SharedPreUtils.getPreferences(app).edit().clear().commit();
        EventBus.getDefault().removeAllStickyEvents();
        // Each test starts with ads off, 1 as the latest version and no forced replies; tests
        // change these to steer the app.
        backend.adSwitch = 0;
        backend.latestVersion = 1;
        backend.forced.clear();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                // The test may already have finished or destroyed the activity, so a lifecycle
                // call that throws is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Runs the main looper, its clock 100 ms on each turn, until the condition holds, for ten seconds at most. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Wall time limits the wait while the looper clock moves 100 ms on each turn, so delayed
        // posts fire quickly; the 20 ms sleep gives background threads, such as HTTP replies, time
        // to run.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app opens. */
    protected Intent nextScreen() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so each call yields a different
        // started screen; the one-slot array carries that intent out of the lambda.
        waitFor("a screen to open", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the toast shown last, plain or with the app's own view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast built with its own TextView keeps its text in that view; any other toast falls
        // back to the text the shadow recorded.
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /** Whether any of the app's loading dialogs is on screen. */
    protected static boolean loadingShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing());
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // The idle runs whatever the click posted to the main looper before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String post(String action, String query) throws IOException {
        // Sends an empty POST body and puts every parameter in the query string.
        return new OkHttpClient().newCall(new Request.Builder().url(Backend.BASE + action + "?" + query)
                .post(RequestBody.create(null, new byte[0])).build()).execute().body().string();
    }

    /** Logs a user in at the backend with a code it sends, and stores it as LoginActivity does; returns its id. */
    protected int loggedIn(String phone) throws IOException {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The backend's sampleTest reply carries the verification code in templateParam, so the
        // login needs no text message.
        String code = gson.fromJson(post("appRwmaUser/sampleTest.action", "phoneNumber=" + phone),
                com.google.gson.JsonObject.class).get("templateParam").getAsString();
        String body = post("appUser/appUserLogin.action", "appid=7&channelid=19&userTelephone=" + phone + "&verificationCode=" + code);
        int id = gson.fromJson(body, com.google.gson.JsonObject.class)
                .getAsJsonObject("user").get("id").getAsInt();
        // These three preferences are what the app reads as a logged-in user; "b" is the flag
        // SplashActivity checks.
        SharedPreUtils.put(app, "id", id);
        SharedPreUtils.put(app, "userTelephone", phone);
        SharedPreUtils.put(app, "b", true);
        return id;
    }
}
