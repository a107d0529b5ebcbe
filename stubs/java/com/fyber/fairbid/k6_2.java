// Stand-in for a FairBid SDK class and its handler of a display result.
package com.fyber.fairbid;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;

public class k6_2 {
    public static void a(k6_2 owner, AdDisplay display, DisplayResult result, Throwable t) {
    }
}
