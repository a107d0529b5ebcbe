// Stand-in for the listener set of AppLovin's copy of ExoPlayer: its event and iteration-finished callbacks.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
