// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class d_2 {
    public static void a(d_2 target, View view) {
    }
}
