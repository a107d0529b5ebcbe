// Stand-in for FairBid's activity provider, its activity listener and its handler of an activity result.
package com.fyber.fairbid.internal;

public class ActivityProvider {
    public interface a_2 {
    }

    public static void a(ActivityProvider provider, a_2 listener, Boolean shown, Throwable t) {
    }
}
