// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class wd_2 {
    public static void a(wd_2 target) {
    }
}
