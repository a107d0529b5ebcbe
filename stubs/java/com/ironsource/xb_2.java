// Stand-in for a class of the IronSource SDK.
package com.ironsource;

public class xb_2 {
    public static void b(xb_2 target) {
    }
}
