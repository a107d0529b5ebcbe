// Stand-in for the media load data of AppLovin's copy of ExoPlayer.
package com.applovin.exoplayer2.h;

public class m_2 {
}
