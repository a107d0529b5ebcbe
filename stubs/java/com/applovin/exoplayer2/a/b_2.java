// Stand-in for the analytics listener of AppLovin's copy of ExoPlayer (b_2.a_2: an event time).
package com.applovin.exoplayer2.a;

public interface b_2 {
    class a_2 {
    }
}
