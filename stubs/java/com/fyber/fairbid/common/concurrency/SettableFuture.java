// Stand-in for FairBid's settable future and its completion listener.
package com.fyber.fairbid.common.concurrency;

public class SettableFuture {
    public interface Listener {
        void onComplete(Object value, Throwable t);
    }
}
