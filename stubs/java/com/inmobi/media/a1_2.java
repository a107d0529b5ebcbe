// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class a1_2 {
    public static void b(g_2 interstitial) {
    }
    public static void c(String filePath) {
    }
}
