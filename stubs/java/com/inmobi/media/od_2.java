// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class od_2 {
    public static void a(od_2 target) {
    }
}
