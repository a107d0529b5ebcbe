// Stand-in for FairBid's logger switch.
package com.fyber.fairbid.internal;

public class Logger {
    public static boolean debugLogging = false;

    public static void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }
}
