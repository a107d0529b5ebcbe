// Stand-in for a FairBid SDK class and its handler of a start result.
package com.fyber.fairbid;

public class n0_2 {
    public static void a(n0_2 owner, sh_2 target, Boolean result, Throwable t) {
    }
}
