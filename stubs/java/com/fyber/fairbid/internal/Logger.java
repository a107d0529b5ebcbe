// Stand-in for FairBid's logger and its message supplier.
package com.fyber.fairbid.internal;

public class Logger {
    public interface a_2 {
        String a_6();
    }
}
