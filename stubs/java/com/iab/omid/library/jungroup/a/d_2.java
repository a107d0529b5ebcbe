// Stand-in for the OMID SDK's device volume observer: sends each volume change to the started sessions.
package com.iab.omid.library.jungroup.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.jungroup.adsession.l_2;

public final class d_2 extends ContentObserver {
    public final Context a;

    public d_2(Context context, Handler handler) {
        super(handler);
        a = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        float volume = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        for (l_2 session : com.iab.omid.library.jungroup.b.a_2.c.b) {
            com.iab.omid.library.jungroup.b.f_2.a(session.e.c(), "setDeviceVolume", volume);
        }
    }
}
