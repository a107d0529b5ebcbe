// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class q7_2 {
    public static void a(q7_2 target) {
    }
}
