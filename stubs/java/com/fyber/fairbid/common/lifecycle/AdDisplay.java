// Stand-in for FairBid's ad display.
package com.fyber.fairbid.common.lifecycle;

public class AdDisplay {
}
