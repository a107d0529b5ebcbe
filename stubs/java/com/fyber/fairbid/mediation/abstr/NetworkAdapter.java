// Stand-in for FairBid's network adapter.
package com.fyber.fairbid.mediation.abstr;

public class NetworkAdapter {
}
