// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class h4_2 {
    public static void a(h4_2 target, View view) {
    }
}
