// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class h2_2 {
    public static final class b_2 {
        public static final h2_2$b_2$a a = new h2_2$b_2$a();
    }
}
