// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class j1_2 {
    public static void a(j1_2 target) {
    }
}
