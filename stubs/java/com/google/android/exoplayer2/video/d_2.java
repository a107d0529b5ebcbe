// Stand-in for a class of ExoPlayer.
package com.google.android.exoplayer2.video;

public class d_2 {
    public void j(Object argument, long value) {
    }

    public static final class a_2 {
        public d_2 b;
    }
}
