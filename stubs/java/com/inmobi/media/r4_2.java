// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

import android.view.View;

public class r4_2 {
    public static void a(r4_2 target, View view) {
    }
}
