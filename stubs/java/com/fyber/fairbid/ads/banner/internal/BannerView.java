// Stand-in for FairBid's banner view: its size change handler.
package com.fyber.fairbid.ads.banner.internal;

import android.view.View;

public class BannerView {
    public static void a(BannerView banner, View view, int width, int height) {
    }
}
