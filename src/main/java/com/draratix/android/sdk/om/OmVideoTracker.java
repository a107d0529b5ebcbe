/*
 * Forwards video playback milestones from a VideoTracker to an Open Measurement media events
 * object. Start passes the volume stored at construction, and click calls mediaEvents.a(). Pause,
 * resume, skip, completion and the three quartiles each run d_2.a on mediaEvents.a and then pass
 * an event name to mediaEvents.a.e.a. Each callback logs, swallows the exceptions it catches and
 * returns Unit.INSTANCE without suspending.
 */
package com.draratix.android.sdk.om;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.draratix.android.sdk.tracking.VideoTracker;
import com.draratix.android.sdk.utility.DraraTixLog;

public final class OmVideoTracker implements VideoTracker {

    public final com.iab.omid.library.jungroup.adsession.media.b_2 mediaEvents;
    /**
     * Fixed for the tracker's lifetime; only onStart reports it.
     */
    public final float volume;

    public OmVideoTracker(com.iab.omid.library.jungroup.adsession.media.b_2 mediaEvents, float volume) {
        this.mediaEvents = mediaEvents;
        this.volume = volume;
    }

    @Override
    public Object onStart(Continuation<? super Unit> completion) {
        DraraTixLog.d("onStart");
        try {
            mediaEvents.a(volume);
        } catch (IllegalArgumentException | IllegalStateException e) {
            DraraTixLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onFirstQuartile(Continuation<? super Unit> completion) {
        DraraTixLog.d("onFirstQuartile");
        try {
            // Only IllegalStateException is caught on this path; any other exception from these
            // two calls reaches the caller. The same two-step pattern repeats below with a
            // different event name.
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("firstQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video firstQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onMidpoint(Continuation<? super Unit> completion) {
        DraraTixLog.d("onMidPoint");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("midpoint");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video midpoint with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onThirdQuartile(Continuation<? super Unit> completion) {
        DraraTixLog.d("onThirdQuartile");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("thirdQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video thirdQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onComplete(Continuation<? super Unit> completion) {
        DraraTixLog.d("onComplete");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("complete");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video complete with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onClick(Continuation<? super Unit> completion) {
        DraraTixLog.d("onClick");
        try {
            mediaEvents.a();
        } catch (IllegalStateException | IllegalArgumentException e) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onPause(Continuation<? super Unit> completion) {
        DraraTixLog.d("onPause");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("pause");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video pause with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onResume(Continuation<? super Unit> completion) {
        DraraTixLog.d("onResume");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("resume");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video resume with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onSkip(Continuation<? super Unit> completion) {
        DraraTixLog.d("onSkip");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            // Skip reports the event name skipped.
            mediaEvents.a.e.a("skipped");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video skipped with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
