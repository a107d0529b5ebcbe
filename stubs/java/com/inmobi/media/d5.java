// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class d5 {
    public void b(String tag, String payload) {
    }

    public void c(String tag, String payload) {
    }
}
