// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class cb_2 {
    public static void a(cb_2 target) {
    }
}
