// Stand-in for FairBid's impression data: the payout of a filled placement.
package com.fyber.fairbid.ads;

public class ImpressionData {
    private final double netPayout;

    public ImpressionData(double netPayout) {
        this.netPayout = netPayout;
    }

    public double getNetPayout() {
        return netPayout;
    }
}
