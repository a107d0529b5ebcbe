// Stand-in for FairBid's ad display and its handler of an activity result.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.ActivityProvider;

public class AdDisplay {
    public static void a(ActivityProvider provider, ActivityProvider.a_2 listener, Boolean shown, Throwable t) {
    }
}
