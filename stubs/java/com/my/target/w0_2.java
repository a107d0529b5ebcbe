// Stand-in for a class of the myTarget SDK.
package com.my.target;

import android.view.View;

public class w0_2 {
    public static void a(w0_2 target, View view) {
    }
}
