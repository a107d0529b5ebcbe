// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public class e_2 {
    public static void n(e_2 controller) {
    }
    public static void s(e_2 controller) {
    }
    public static void u(e_2 controller) {
    }
    public static void q(e_2 controller, Map map) {
    }
    public static void r(e_2 controller, Map map) {
    }
    public static void j(e_2 controller, InMobiAdRequestStatus status) {
    }
    public static void p(e_2 controller, InMobiAdRequestStatus status) {
    }
}
