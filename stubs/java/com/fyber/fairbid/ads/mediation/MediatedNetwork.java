// Stand-in for a network that FairBid mediates.
package com.fyber.fairbid.ads.mediation;

public class MediatedNetwork {
}
