package com.draratix.android.sdk.om;

import ad.a0_2;

import com.draratix.android.sdk.tracking.VideoTracker;
import com.draratix.android.sdk.utility.DraraTixLog;

/**
 * Forwards playback milestones to OM media events. Every callback returns at once without
 * suspending and logs, rather than throws, the exception types it catches; any other exception
 * propagates.
 */
public final class OmVideoTracker implements VideoTracker {

    public final com.iab.omid.library.jungroup.adsession.media.b_2 mediaEvents;
    /**
     * Captured once at construction and sent only with the start event, so later volume changes
     * are not reported through this tracker.
     */
    public final float volume;

    public OmVideoTracker(com.iab.omid.library.jungroup.adsession.media.b_2 mediaEvents, float volume) {
        this.mediaEvents = mediaEvents;
        this.volume = volume;
    }

    @Override
    public Object onStart(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onStart");
        try {
            // Start can also fail with IllegalArgumentException, which is caught together with
            // IllegalStateException.
            mediaEvents.a(volume);
        } catch (IllegalArgumentException | IllegalStateException e) {
            DraraTixLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onFirstQuartile(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onFirstQuartile");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            // Event names are passed as literal strings; changing one changes what is reported.
            mediaEvents.a.e.a("firstQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video firstQuartile with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onMidpoint(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onMidPoint");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("midpoint");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video midpoint with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onThirdQuartile(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onThirdQuartile");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("thirdQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video thirdQuartile with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onComplete(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onComplete");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("complete");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video complete with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onClick(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onClick");
        try {
            // Reports the click as an ad user interaction; argument errors are caught here as well
            // as state errors.
            mediaEvents.a();
        } catch (IllegalStateException | IllegalArgumentException e) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onPause(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onPause");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("pause");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video pause with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onResume(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onResume");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("resume");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video resume with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }

    @Override
    public Object onSkip(ed.d_2<? super a0_2> completion) {
        DraraTixLog.d("onSkip");
        try {
            com.iab.omid.library.jungroup.d.d_2.a(mediaEvents.a);
            mediaEvents.a.e.a("skipped");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video skipped with error msg - " + e.getLocalizedMessage());
        }
        return a0_2.a;
    }
}
