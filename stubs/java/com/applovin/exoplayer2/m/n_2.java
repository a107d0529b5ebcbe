// Stand-in for a class of the AppLovin SDK.
package com.applovin.exoplayer2.m;

public class n_2 {
    public static final class a_2 {
        public static void h(a_2 target, Object argument, long value) {
        }
    }
}
