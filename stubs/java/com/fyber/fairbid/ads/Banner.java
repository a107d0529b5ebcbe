// Stand-in for FairBid's banner API: its handler of a banner position.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;

public class Banner {
    public static void a(BannerOptions options, Activity activity, int value) {
    }
}
