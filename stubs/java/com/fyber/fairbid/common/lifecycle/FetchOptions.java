// Stand-in for a class of the FairBid SDK.
package com.fyber.fairbid.common.lifecycle;

public class FetchOptions {
}
