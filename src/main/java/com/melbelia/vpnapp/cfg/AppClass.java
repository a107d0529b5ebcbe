/*
 * On process start, stores the application context in a static field that AppConfig's preference
 * helpers read, then replaces the SERIF typeface with the app's regular font.
 */
package com.melbelia.vpnapp.cfg;

import android.app.Application;
import android.content.Context;

import com.melbelia.vpnapp.utl.TypefaceUtil;

public class AppClass extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TypefaceUtil.overrideFont(context, "SERIF", AppConfig.FONT_REGULAR);
    }
}
