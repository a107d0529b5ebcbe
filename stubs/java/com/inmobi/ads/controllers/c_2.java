// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class c_2 {
    public static void z(c_2 controller, AdMetaInfo metaInfo) {
    }
    public static void A(c_2 controller, AdMetaInfo metaInfo) {
    }
}
