/*
 * Starts the activity named by the package's launch intent, then follows up to three activities it
 * starts in turn, each found by polling the shadow application for at most five seconds, and
 * prints the class name and visible text of the screen it reaches.
 */
package com.kq.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (README): launches StrartActivity as the launcher would, with the backend
 * stand-in running, lets its timers run, follows the screens it opens and prints the one it reaches.
 */
public class Launch extends AppTestBase {

    @Test
    public void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(StrartActivity.class, intent);
        // At most three hops are followed, so a screen started after the third one is never
        // opened.
        for (int hop = 0; hop < 3; hop++) {
            Intent next = null;
            long end = System.currentTimeMillis() + 5_000;
            while (next == null && System.currentTimeMillis() < end) {
                waitFor("a turn of the main looper", () -> true);
                next = shadowOf(app).getNextStartedActivity();
            }
            // Stops when nothing was started in time or the intent names no component, since an
            // implicit intent cannot be mapped to an activity class.
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        waitFor("the screen to settle", () -> true);
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Reached screen: " + screen.getClass().getSimpleName() + "\n" + texts);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view ends the walk for its whole subtree, so text inside hidden
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
