// Stand-in for the OMID SDK's argument and session state checks.
package com.iab.omid.library.jungroup.d;

import com.iab.omid.library.jungroup.adsession.l_2;

public final class d_2 {
    public static void a(String message, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void a(l_2 session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
    }
}
