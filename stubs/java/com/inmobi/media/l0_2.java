// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class l0_2 {
    public static final class c {
        public static void a(l0_2 cache) {
        }
    }
}
