// Stand-in for a class of the IronSource SDK.
package com.ironsource;

public class kc_2 {
    public static void f(kc_2 request) {
    }
    public static void g(a7_2 request) {
    }

    public static final class b {
        public static void b(b request) {
        }
    }
}
