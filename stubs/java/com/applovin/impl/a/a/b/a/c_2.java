// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c_2 {
    public static void a(c_2 target, View view) {
    }
}
