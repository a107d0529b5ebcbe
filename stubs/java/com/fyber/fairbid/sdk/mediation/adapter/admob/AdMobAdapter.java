// Stand-in for a class of the FairBid SDK.
package com.fyber.fairbid.sdk.mediation.adapter.admob;

import android.app.Activity;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;

public class AdMobAdapter {
    public static void a(String placement, Activity activity, FetchOptions options, AdMobAdapter adapter, SettableFuture future) {
    }
}
