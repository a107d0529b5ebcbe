// Stand-in for FairBid's configuration record: a text that describes the set-up.
package com.fyber.fairbid;

public class l7_2 {
    public String f = "";
}
