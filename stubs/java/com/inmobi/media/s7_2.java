// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

import android.view.View;

public class s7_2 {
    public static void a(s7_2 target, View view) {
    }
}
