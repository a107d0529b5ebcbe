// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class w2_2 {
    public static void a(w2_2 target) {
    }
}
