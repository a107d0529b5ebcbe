// Stand-in for the OMID SDK's ad session: made from a configuration and a context once the SDK is active.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

public abstract class b_2 {
    public static b_2 a(c_2 configuration, d_2 context) {
        if (!com.iab.omid.library.jungroup.a_2.a.a) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        return new l_2(configuration, context);
    }

    /** Starts the session. */
    public abstract void a();

    /** Adds a friendly obstruction. */
    public abstract void a(View view, g_2 purpose);
}
