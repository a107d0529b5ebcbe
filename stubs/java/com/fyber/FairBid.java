// Stand-in for the FairBid ad SDK: configures and starts mediation, nothing more.
package com.fyber;

import android.app.Activity;

import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.l7_2;

public class FairBid {

    private static boolean started = false;
    public final l7_2 a = new l7_2();
    private FairBidListener listener;

    public static FairBid configureForAppId(String appId) {
        FairBid fairBid = new FairBid();
        fairBid.a.f = "app id: " + appId;
        return fairBid;
    }

    public FairBid withFairBidListener(FairBidListener listener) {
        this.listener = listener;
        return this;
    }

    /** Turns off automatic requests: placements load only when requested. */
    public FairBid c() {
        a.f = a.f + "\n auto requesting: disabled";
        return this;
    }

    /** Whether mediation has started. */
    public static boolean f() {
        return started;
    }

    public void start(Activity activity) {
        started = true;
        if (listener != null) {
            listener.mediationStarted();
        }
    }
}
