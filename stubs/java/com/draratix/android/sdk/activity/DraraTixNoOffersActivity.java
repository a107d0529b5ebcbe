// Stand-in for a class of the DraraTix SDK.
package com.draratix.android.sdk.activity;

import android.view.View;

public class DraraTixNoOffersActivity {
    public static void a(DraraTixNoOffersActivity target, View view) {
    }
}
