// Stand-in for a value type of AppLovin's copy of ExoPlayer that analytics listeners are given.
package com.applovin.exoplayer2;

public class ac_2 {
}
