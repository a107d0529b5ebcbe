// Stand-in for a class of the FairBid SDK.
package com.fyber.fairbid;

import android.view.View;

public class nj {
    public static void a(nj target, View view) {
    }
}
