// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class v_2 {
    public static void a(v_2 target, View view) {
    }
}
