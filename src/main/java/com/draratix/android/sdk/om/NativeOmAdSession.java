/*
 * Builds an Open Measurement session for a natively played video ad and hands out trackers that
 * feed the session's media events. startSession must run on the main thread. It copies each VAST
 * verification's vendor, script and parameters into the list given to the context factory, then
 * builds the config, the session and its media events, registers the view and starts the session.
 * adSession and mediaEvents are null before that and after clearSession, and createVideoTracker
 * returns null while mediaEvents is null.
 */
package com.draratix.android.sdk.om;

import android.view.View;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.tracking.VideoTracker;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.iab.omid.library.jungroup.adsession.k_2;

import java.util.ArrayList;

/**
 * OM session of a natively played video: the OM JavaScript with the VAST ad's verification
 * scripts; playback is reported through an OmVideoTracker over the session's media events.
 */
public final class NativeOmAdSession implements OmAdSession {

    public final com.iab.omid.library.jungroup.adsession.j_2 omPartner;
    public final String omSdkJs;
    public final VastAd vastAd;
    public final String customData;
    public final ThreadAssert threadAssert;
    /**
     * startSession and clearSession write these two fields; both stay null if creation fails
     * before they are assigned.
     */
    public com.iab.omid.library.jungroup.adsession.b_2 adSession;
    public com.iab.omid.library.jungroup.adsession.media.b_2 mediaEvents;

    public NativeOmAdSession(com.iab.omid.library.jungroup.adsession.j_2 omPartner, String omSdkJs, VastAd vastAd,
            String customData, ThreadAssert threadAssert) {
        this.omPartner = omPartner;
        this.omSdkJs = omSdkJs;
        this.vastAd = vastAd;
        this.customData = customData;
        this.threadAssert = threadAssert;
    }

    @Override
    public void startSession(View adView) {
        // The main-thread requirement is checked through threadAssert before any session work
        // begins.
        threadAssert.runningOnMainThread();
        var scripts = new ArrayList<k_2>();
        for (VastAd.Verification verification : vastAd.adVerifications) {
            scripts.add(new k_2(verification.vendor, verification.javaScriptResource, verification.verificationParameters));
        }
        try {
            var context = com.iab.omid.library.jungroup.adsession.d_2.a(omPartner, omSdkJs, scripts, customData);
            var adSessionConfig = com.iab.omid.library.jungroup.adsession.c_2.a(
                    com.iab.omid.library.jungroup.adsession.f_2.VIDEO,
                    com.iab.omid.library.jungroup.adsession.h_2.BEGIN_TO_RENDER,
                    com.iab.omid.library.jungroup.adsession.i_2.NATIVE,
                    com.iab.omid.library.jungroup.adsession.i_2.NATIVE);
            adSession = com.iab.omid.library.jungroup.adsession.b_2.a(adSessionConfig, context);
            // Media events must exist before the session starts.
            mediaEvents = com.iab.omid.library.jungroup.adsession.media.b_2.a(adSession);
        } catch (IllegalArgumentException e) {
            // Failures are only logged. If the throw comes from the media-events step, adSession
            // is already set, so the session still starts but createVideoTracker returns null.
            DraraTixLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }

        // Runs whether or not creation succeeded.
        registerAdView(adView);
        if (adSession != null) {
            adSession.a();
        }
    }

    @Override
    public com.iab.omid.library.jungroup.adsession.b_2 getAdSession() {
        return adSession;
    }

    @Override
    public void clearSession() {
        // After clearing, getAdSession and createVideoTracker both return null until startSession
        // runs again.
        adSession = null;
        mediaEvents = null;
    }

    @Override
    public VideoTracker createVideoTracker(float volume) {
        return mediaEvents == null ? null : new OmVideoTracker(mediaEvents, volume);
    }
}
