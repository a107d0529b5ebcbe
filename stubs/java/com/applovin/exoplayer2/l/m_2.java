// Stand-in for the flag set of AppLovin's copy of ExoPlayer.
package com.applovin.exoplayer2.l;

public class m_2 {
}
