// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class m4_2 {
    public static void a(m4_2 target) {
    }
}
