// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class b2_2 {
    public b2_2(Exception exception) {
    }
}
