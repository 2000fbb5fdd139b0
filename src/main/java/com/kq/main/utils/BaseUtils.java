/*
 * Starts an activity by class, with optional string extras.
 */
package com.kq.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Opens screens; startString hands each map entry on as a string extra.
 */
public class BaseUtils {

    public static void start(Context context, Class<?> clazz) {
        startString(context, clazz, null);
    }

    /**
     * A null map adds no extras; each entry becomes one string extra under its key.
     */
    public static void startString(Context context, Class<?> clazz, Map<String, String> extras) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // Starting an activity from a non-Activity context such as the application context
        // requires NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
