// Stand-in for a class of the IronSource SDK.
package com.ironsource;

public class o9_2 {
    public static void P(o9_2 target) {
    }
}
