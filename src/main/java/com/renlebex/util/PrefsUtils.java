package com.renlebex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlebex.BaseApp;

/**
 * Typed access to the app's SharedPreferences. Entries are keyed by the integer ids of
 * {@link Key}; the id alone names the entry, whatever its type.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "galore_prefs";

    private static SharedPreferences prefs() {
        return BaseApp.CONTEXT.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String name(int key) {
        return String.valueOf(key);
    }

    public static boolean getBoolean(@Key.Boolean int key, boolean defaultValue) {
        return prefs().getBoolean(name(key), defaultValue);
    }

    public static void setBoolean(@Key.Boolean int key, boolean value) {
        prefs().edit().putBoolean(name(key), value).apply();
    }

    public static long getLong(@Key.Long int key, long defaultValue) {
        return prefs().getLong(name(key), defaultValue);
    }

    public static void setLong(@Key.Long int key, long value) {
        prefs().edit().putLong(name(key), value).apply();
    }

    /**
     * Adds one to a stored long counter; a missing counter counts from 0.
     */
    public static synchronized long increment(@Key.Long int key) {
        long value = getLong(key, 0L) + 1;
        setLong(key, value);
        return value;
    }

    /**
     * Returns null when nothing is stored.
     */
    public static String getString(@Key.String int key) {
        return prefs().getString(name(key), null);
    }

    /**
     * Storing null removes the entry.
     */
    public static void setString(@Key.String int key, String value) {
        if (value == null) {
            prefs().edit().remove(name(key)).apply();
        } else {
            prefs().edit().putString(name(key), value).apply();
        }
    }
}
