// Stand-in for the OMID SDK's entry point: activation, which sessions need first.
package com.iab.omid.library.jungroup;

import android.content.Context;

public final class a_2 {
    /** a.a is true once the SDK is activated. */
    public static final Flag a = new Flag();

    public static final class Flag {
        public boolean a;
    }

    public static void a(Context context) {
        com.iab.omid.library.jungroup.d.d_2.a("Application Context cannot be null", context);
        com.iab.omid.library.jungroup.b.g_2.a().a(context.getApplicationContext());
        a.a = true;
    }
}
