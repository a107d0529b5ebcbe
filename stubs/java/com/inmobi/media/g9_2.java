// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

import android.view.View;

public class g9_2 {
    public static void a(g9_2 target, View view) {
    }
}
