// Stand-in for a FairBid SDK loader and its handler of a network result.
package com.fyber.fairbid;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.NetworkResult;

public class c7_2 {
    public static void a(c7_2 loader, SettableFuture future, NetworkResult result, Throwable t) {
    }
}
