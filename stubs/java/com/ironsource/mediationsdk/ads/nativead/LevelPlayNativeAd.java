// Stand-in for a class of the IronSource SDK.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void d(LevelPlayNativeAd target) {
    }
}
