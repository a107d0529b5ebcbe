// Stand-in for the OMID SDK's device state: the context and volume observer set on activation.
package com.iab.omid.library.jungroup.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class g_2 {
    private static final g_2 e = new g_2();
    public Context c;
    public com.iab.omid.library.jungroup.a.d_2 d;

    public static g_2 a() {
        return e;
    }

    public void a(Context context) {
        c = context;
        d = new com.iab.omid.library.jungroup.a.d_2(context, new Handler(Looper.getMainLooper()));
    }

    /** The first session has started: observe the volume, start the app state and the tree walker. */
    public void b() {
        c.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, d);
        b_2.d.a(c);
        com.iab.omid.library.jungroup.walking.b_2.h.a();
    }
}
