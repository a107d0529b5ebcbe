// Stand-in for FairBid's mediation manager and its handler of a fetch result.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.ia_2;

import fetch.FetchRequest;

public class MediationManager {
    public static void a(MediationManager manager, FetchRequest request, ia_2 result, Throwable t) {
    }
}
