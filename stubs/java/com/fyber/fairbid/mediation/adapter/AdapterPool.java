// Stand-in for FairBid's adapter pool and its handler of an adapter start.
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

public class AdapterPool {
    public static void a(AdapterPool pool, NetworkAdapter adapter, Boolean started, Throwable t) {
    }
}
