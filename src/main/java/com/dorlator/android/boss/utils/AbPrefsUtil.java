/*
 * Lazily created singleton over the private preferences file boss; the first getInstance needs
 * App.onCreate to have run, because the constructor reads App.getContext.
 */
package com.dorlator.android.boss.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlator.android.boss.global.App;

/**
 * SharedPreferences 存取
 */
public class AbPrefsUtil {

    private static AbPrefsUtil instance;
    private final SharedPreferences prefs;

    private AbPrefsUtil() {
        prefs = App.getContext().getSharedPreferences("boss", Context.MODE_PRIVATE);
    }

    public static synchronized AbPrefsUtil getInstance() {
        if (instance == null) {
            instance = new AbPrefsUtil();
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return prefs.getString(key, "");
    }
}
