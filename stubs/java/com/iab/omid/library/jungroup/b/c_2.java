// Stand-in for the OMID SDK's friendly obstruction: the view, held weakly, and its purpose.
package com.iab.omid.library.jungroup.b;

import android.view.View;

import java.lang.ref.WeakReference;

public final class c_2 {
    public final WeakReference<View> a;
    public final com.iab.omid.library.jungroup.adsession.g_2 b;

    public c_2(View view, com.iab.omid.library.jungroup.adsession.g_2 purpose) {
        a = new WeakReference<>(view);
        b = purpose;
    }
}
