// Stand-in for the video size value of AppLovin's copy of ExoPlayer.
package com.applovin.exoplayer2.m;

public class o_2 {
}
