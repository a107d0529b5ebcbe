// Stand-in for the OMID SDK's tree walker: while sessions are started, measures each ad view every 200 ms and sends changed states to its session.
package com.iab.omid.library.jungroup.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.jungroup.adsession.l_2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class b_2 {
    public static final b_2 h = new b_2();
    public static final Handler i = new Handler(Looper.getMainLooper());
    public static Handler j;
    public static final Runnable l = () -> {
        h.b();
        if (j != null) {
            j.postDelayed(b_2.l, 200);
        }
    };
    /** The views measured by the last walk. */
    public final ArrayList<View> a = new ArrayList<>();
    /** Walks since the walker started. */
    public long c;

    public void a() {
        if (j == null) {
            j = new Handler(Looper.getMainLooper());
            j.post(l);
        }
    }

    void b() {
        c++;
        a.clear();
        for (l_2 session : com.iab.omid.library.jungroup.b.a_2.c.b) {
            View view = (View) session.d.get();
            if (view == null) {
                continue;
            }
            a.add(view);
            int[] xy = new int[2];
            view.getLocationOnScreen(xy);
            String state = new JSONObject(Map.of("x", xy[0], "y", xy[1], "width", view.getWidth(),
                    "height", view.getHeight(), "isShown", view.isShown())).toString();
            if (!state.equals(session.e.b)) {
                session.e.b = state;
                com.iab.omid.library.jungroup.b.f_2.a(session.e.c(), "setNativeViewHierarchy", state);
            }
        }
    }
}
