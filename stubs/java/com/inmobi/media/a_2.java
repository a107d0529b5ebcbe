// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class a_2 {
    public static void b(a_2 target) {
    }
}
