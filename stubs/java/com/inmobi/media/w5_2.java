// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class w5_2 {
    public static void a(w5_2 target) {
    }
}
