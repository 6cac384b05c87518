/*
 * Saves the application context statically in onCreate for helpers such as AbPrefsUtil; getContext
 * gives null until then.
 */
package com.dorlator.android.boss.global;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
