// Stand-in for the player interface of AppLovin's copy of ExoPlayer (an.a_2: a value it reports).
package com.applovin.exoplayer2;

public class an {
    public static class a_2 {
    }
}
