// Stand-in for the OMID SDK's session registry: open sessions (a) and started ones (b).
package com.iab.omid.library.jungroup.b;

import com.iab.omid.library.jungroup.adsession.l_2;

import java.util.ArrayList;

public final class a_2 {
    public static final a_2 c = new a_2();
    public final ArrayList<l_2> a = new ArrayList<>();
    public final ArrayList<l_2> b = new ArrayList<>();

    /** Marks a session started; the first one starts the shared state. */
    public void a(l_2 session) {
        boolean first = b.isEmpty();
        b.add(session);
        if (first) {
            g_2.a().b();
        }
    }
}
