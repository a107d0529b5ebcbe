// Stand-in for FairBid's start listener.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.mediation.MediatedNetwork;

public interface FairBidListener {
    void mediationStarted();

    void mediationFailedToStart(String errorMessage, int errorCode);

    void onNetworkFailedToStart(MediatedNetwork network, String errorMessage);

    void onNetworkStarted(MediatedNetwork network);
}
