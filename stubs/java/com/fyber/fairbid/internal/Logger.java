// Stand-in for FairBid's logger switch and its message supplier.
package com.fyber.fairbid.internal;

public class Logger {
    public static boolean debugLogging = false;

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public interface a_2 {
        String a_6();
    }
}
