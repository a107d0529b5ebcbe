// Stand-in for a class of the Ogury SDK.
package com.ogury.ed.internal;

import android.view.View;

public class bl {
    public static void c(bl target, View view) {
    }
}
