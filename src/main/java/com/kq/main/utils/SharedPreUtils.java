/*
 * Stores and reads simple values in one private preferences file, caching the SharedPreferences
 * instance in a static field so every call after the first reuses it. Writes go through put, which
 * picks a typed setter by runtime type; reads fall back to fixed defaults when a key is absent.
 */
package com.kq.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {
    private static final String PREFERENCES = "QRcode";
    private static SharedPreferences preferencesSharedPreferences;

    /**
     * Only Long, String, Boolean and Integer values are written; any other type, or null, writes
     * nothing, though commit still runs. commit saves synchronously before returning.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = SharedPreUtils.getPreferences(context).edit();
        if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        }
        editor.commit();
    }

    /**
     * The first caller's context opens the file; contexts passed later are ignored once the field
     * is set.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (preferencesSharedPreferences == null) {
            preferencesSharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }

        return preferencesSharedPreferences;
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences preferences = SharedPreUtils.getPreferences(context);
        return preferences.getString(key, def);
    }

    /**
     * Returns -1 for a missing key, so a stored -1 cannot be told apart from an absent key.
     */
    public static long getLong(Context context, String key) {
        SharedPreferences preferences = SharedPreUtils.getPreferences(context);
        return preferences.getLong(key, -1);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences preferences = SharedPreUtils.getPreferences(context);
        return preferences.getInt(key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences preferences = SharedPreUtils.getPreferences(context);
        return preferences.getBoolean(key, def);
    }
}
