// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class o5_2 {
    public void a(b2_2 error) {
    }
}
