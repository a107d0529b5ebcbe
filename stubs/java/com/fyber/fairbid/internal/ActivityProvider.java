// Stand-in for FairBid's activity provider and its activity listener.
package com.fyber.fairbid.internal;

public class ActivityProvider {
    public interface a_2 {
    }
}
