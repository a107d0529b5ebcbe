// Stand-in for the OMID SDK's ad session: configuration, context, obstructions, the ad view, the
// publisher, started (f) and finished (g).
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

import com.iab.omid.library.jungroup.b.f_2;
import com.iab.omid.library.jungroup.publisher.a_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class l_2 extends b_2 {
    public final c_2 a;
    public final d_2 b;
    public final ArrayList<com.iab.omid.library.jungroup.b.c_2> c = new ArrayList<>();
    public WeakReference<View> d = new WeakReference<>(null);
    public a_2 e;
    public boolean f;
    public boolean g;

    public l_2(c_2 configuration, d_2 context) {
        a = configuration;
        b = context;
        e = context.f == e_2.HTML ? new a_2(context.b)
                : new a_2(com.iab.omid.library.jungroup.b.g_2.a().c, context.c, context.d);
        com.iab.omid.library.jungroup.b.a_2.c.a.add(this);
    }

    @Override
    public void a() {
        if (f || g) {
            return;
        }
        f = true;
        com.iab.omid.library.jungroup.b.a_2.c.a(this);
        f_2.a(e.c(), "startSession", b.a.a, b.a.b, b.e);
    }

    @Override
    public void a(View view, g_2 purpose) {
        if (!g) {
            com.iab.omid.library.jungroup.d.d_2.a("FriendlyObstruction is null", view);
            c.add(new com.iab.omid.library.jungroup.b.c_2(view, purpose));
        }
    }

    /** Holds the ad view. */
    public void a(View view) {
        d = new WeakReference<>(view);
    }
}
