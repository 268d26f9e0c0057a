package com.microblink.blinkcard.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Values kept in the app's private shared preferences file of the given name. A getter of a key
 * never written returns null (Boolean, String) or 0 (long).
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    protected PreferenceStore(@NonNull Context context, @NonNull String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    protected String getString(String key) {
        return preferences.getString(key, null);
    }

    protected Boolean getBoolean(String key) {
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    protected long getLong(String key) {
        return preferences.getLong(key, 0L);
    }
}
