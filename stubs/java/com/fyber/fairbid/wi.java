// Stand-in for FairBid's debug flag.
package com.fyber.fairbid;

public class wi {
    public static boolean a = false;
}
