// Stand-in for a class of the FairBid SDK.
package com.fyber.fairbid.common.concurrency;

public class SettableFuture {
}
