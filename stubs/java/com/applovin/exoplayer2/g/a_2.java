// Stand-in for the metadata value of AppLovin's copy of ExoPlayer.
package com.applovin.exoplayer2.g;

public class a_2 {
}
