// Stand-in for the OMID SDK's media events of a session whose media events are native.
package com.iab.omid.library.jungroup.adsession.media;

import com.iab.omid.library.jungroup.adsession.i_2;
import com.iab.omid.library.jungroup.adsession.l_2;
import com.iab.omid.library.jungroup.d.d_2;

import java.util.Map;

import org.json.JSONObject;

public final class b_2 {
    public final l_2 a;

    private b_2(l_2 session) {
        a = session;
    }

    /** Made before the session starts. */
    public static b_2 a(com.iab.omid.library.jungroup.adsession.b_2 adSession) {
        d_2.a("AdSession is null", adSession);
        l_2 session = (l_2) adSession;
        if (session.a.d != i_2.NATIVE) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (session.f) {
            throw new IllegalStateException("AdSession is started");
        }
        return new b_2(session);
    }

    /** Playback started, at the player's volume (0 to 1). */
    public void a(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        d_2.a(a);
        a.e.a("start", new JSONObject(Map.of("mediaPlayerVolume", volume)));
    }

    /** The user clicked the ad. */
    public void a() {
        d_2.a(a);
        a.e.a("adUserInteraction", new JSONObject(Map.of("interactionType", "click")));
    }
}
