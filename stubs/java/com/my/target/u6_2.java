// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class u6_2 {
    public static void b(u6_2 target, View view) {
    }
}
