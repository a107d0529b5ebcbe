// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class d_2 {
    public static void A(d_2 controller) {
    }
    public static void C(d_2 controller) {
    }
    public static void D(d_2 controller) {
    }
    public static void z(d_2 controller, AdMetaInfo metaInfo) {
    }
    public static void B(d_2 controller, AdMetaInfo metaInfo) {
    }
}
