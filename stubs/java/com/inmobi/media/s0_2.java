// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class s0_2 {
    public static void a(s0_2 target) {
    }
}
