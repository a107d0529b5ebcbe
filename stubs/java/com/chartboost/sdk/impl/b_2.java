// Stand-in for a class of the Chartboost SDK.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ShowError;

public class b_2 {
    public static void a(Ad ad, AdCallback callback, String location, ShowError error, b_2 owner) {
    }
    public static void a(Ad ad, AdCallback callback, String location, CacheError error, b_2 owner) {
    }
    public static void a(Ad ad, AdCallback callback, String location, ClickError error, b_2 owner) {
    }
}
