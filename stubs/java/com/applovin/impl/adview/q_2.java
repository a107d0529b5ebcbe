// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.adview;

import android.content.Context;

public class q_2 {
    public static void c(q_2 target, Context context, long delayMillis) {
    }
}
