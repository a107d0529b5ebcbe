// Stand-in for FairBid's result of showing an ad.
package com.fyber.fairbid.common.lifecycle;

public class DisplayResult {
}
