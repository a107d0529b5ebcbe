// Stand-in for a class of the myTarget SDK.
package com.my.target;

public class b8_2 {
    public static void b(b8_2 target) {
    }
}
