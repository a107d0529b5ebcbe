// Stand-in for a FairBid SDK callback that takes one value.
package com.fyber.fairbid;

public interface r5_2 {
    void accept(Object value);
}
