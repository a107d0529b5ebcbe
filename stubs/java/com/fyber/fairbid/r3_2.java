// Stand-in for a FairBid SDK class and its handler of a request result.
package com.fyber.fairbid;

public class r3_2 {
    public static void a(r3_2 owner, m0_2 target, Boolean result, Throwable t) {
    }
}
