// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class h9_2 {
    public static void a(h9_2 target) {
    }
}
