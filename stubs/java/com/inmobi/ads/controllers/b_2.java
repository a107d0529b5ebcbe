// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class b_2 {
    public static void a(b_2 controller) {
    }
    public static void a(b_2 controller, AdMetaInfo metaInfo) {
    }
    public static void b(b_2 controller, AdMetaInfo metaInfo) {
    }
}
