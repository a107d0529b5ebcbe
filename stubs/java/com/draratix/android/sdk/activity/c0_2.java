// Stand-in for a class of the DraraTix SDK.
package com.draratix.android.sdk.activity;

import android.view.View;

public class c0_2 {
    public static void a(DraraTixBaseViewController controller, View view) {
    }
}
