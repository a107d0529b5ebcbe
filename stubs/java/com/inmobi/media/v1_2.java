// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class v1_2 {
    public static void a(v1_2 target) {
    }
}
