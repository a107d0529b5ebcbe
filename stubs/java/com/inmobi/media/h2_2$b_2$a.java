// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class h2_2$b_2$a {
    public static void a(WebView view) {
    }
    public static void a(h2_2$b_2$a target, f2_2 first, Handler handler, h2_2.b_2 owner, WebView view) {
    }
}
