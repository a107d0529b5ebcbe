// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class j8_2 {
    public static void a(j8_2 target, View view) {
    }
}
