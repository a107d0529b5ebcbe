// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.adview.activity.b;

import android.view.View;

public class a_2 {
    public static void f(a_2 target, View view) {
    }
}
