// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads.controllers;

import com.inmobi.media.cb_2;
import java.lang.ref.WeakReference;

public class a_2 {
    public static void b(a_2 controller, cb_2 event) {
    }
    public static void c(a_2 controller, cb_2 event) {
    }
    public static void d(a_2 controller) {
    }

    public static String j() {
        return "InMobi";
    }

    public static final class f {
        public static void a(a_2 controller) {
        }
        public static void b(a_2 controller) {
        }
    }

    public static final class k {
        public static void a(a_2 controller, WeakReference controllerRef) {
        }
        public static void b(a_2 controller, WeakReference controllerRef) {
        }
    }
}
