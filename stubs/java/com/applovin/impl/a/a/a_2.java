// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.a.a;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class a_2 {
    public static void e(a_2 target, View view) {
    }
    public static void f(a_2 target, FrameLayout container, View view, ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
    }
}
