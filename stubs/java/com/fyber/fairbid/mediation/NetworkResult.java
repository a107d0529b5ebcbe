// Stand-in for FairBid's result of a network fetch.
package com.fyber.fairbid.mediation;

public class NetworkResult {
}
