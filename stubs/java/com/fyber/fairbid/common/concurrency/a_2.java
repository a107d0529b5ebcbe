// Stand-in for a class of the FairBid SDK.
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.TimeUnit;

public class a_2 {
    public static void a(SettableFuture future, long timeout, TimeUnit unit) {
    }
}
