/*
 * Wraps one private preferences file, "town_labour_security", in typed getters and setters;
 * missing keys read as "", 0 or false, and every setter saves asynchronously with apply.
 * Constructing a SharedPref also makes it the object getInstance returns.
 */
package com.zalvetix.townlaboursecurity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static SharedPref mInstance;
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("town_labour_security", Context.MODE_PRIVATE);
        mInstance = this;
    }

    /**
     * Null until the first SharedPref is constructed; after that, the most recently constructed
     * one.
     */
    public static SharedPref getInstance() {
        return mInstance;
    }

    public String getstring(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clearAllPref() {
        preferences.edit().clear().apply();
    }
}
