// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class id_2 {
    public static void a(id_2 target) {
    }
}
