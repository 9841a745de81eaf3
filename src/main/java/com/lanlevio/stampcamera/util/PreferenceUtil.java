/*
 * Wraps the private SharedPreferences file named "setting", reading ints and booleans with a
 * default the caller supplies and saving each value as soon as it is set. Every instance() call
 * builds a new wrapper, but each one reaches the same preferences file because the name is the
 * same.
 */
package com.lanlevio.stampcamera.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and saves the app's options in its SharedPreferences.
 */
public class PreferenceUtil {

    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil instance(Context context) {
        return new PreferenceUtil(context);
    }

    public int get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void set(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
