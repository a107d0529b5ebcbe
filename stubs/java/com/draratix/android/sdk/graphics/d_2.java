// Stand-in for a class of the DraraTix SDK.
package com.draratix.android.sdk.graphics;

import android.view.View;
import kotlin.jvm.functions.Function1;

public class d_2 {
    public static void a(Function1 onClick, View view) {
        onClick.invoke(view);
    }
}
