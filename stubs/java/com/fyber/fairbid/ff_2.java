// Stand-in for a FairBid SDK class and its log message builder.
package com.fyber.fairbid;

public class ff_2 {
    public static String a(ff_2 owner, String text) {
        return text;
    }
}
