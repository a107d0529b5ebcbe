// Stand-in for a class of the DraraTix SDK.
package com.draratix.android.sdk.activity;

import android.view.View;

public class DraraTixVastViewController {
    public static void a(DraraTixVastViewController target, View view) {
    }
}
