/*
 * Static string get and set over the private ng_prefs file. The SharedPreferences are looked up
 * again on each call.
 */
package com.dorralor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VPN part's own preferences.
 */
public class NGConfig {

    public static final String TAG = "NGManager";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("ng_prefs", Context.MODE_PRIVATE);
    }

    public static String getPrefs(Context ctx, String key, String def) {
        return prefs(ctx).getString(key, def);
    }

    public static void setPrefs(Context ctx, String key, String value) {
        // apply writes in the background, but a read right after it already sees the new value.
        prefs(ctx).edit().putString(key, value).apply();
    }
}
