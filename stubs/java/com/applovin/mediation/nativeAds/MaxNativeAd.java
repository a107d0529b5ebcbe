// Stand-in for a class of the AppLovin SDK.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
