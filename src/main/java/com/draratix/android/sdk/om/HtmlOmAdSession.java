/*
 * Builds and starts an Open Measurement session for an ad rendered in a WebView, configured from a
 * JSON string. startSession parses sessionData, creates adSession, and then uses the OmAdSession
 * defaults to register the view and start the session. The other defaults later read adSession
 * through getAdSession until finishSession calls clearSession.
 */
package com.draratix.android.sdk.om;

import android.view.View;
import android.webkit.WebView;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.JsonUtils;
import com.iab.omid.library.jungroup.adsession.l_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class HtmlOmAdSession implements OmAdSession {

    public final com.iab.omid.library.jungroup.adsession.j_2 omPartner;
    public final String sessionData;
    /**
     * Stays null when construction in startSession fails; clearSession resets it to null.
     */
    public com.iab.omid.library.jungroup.adsession.b_2 adSession;

    public HtmlOmAdSession(com.iab.omid.library.jungroup.adsession.j_2 omPartner, String sessionData) {
        this.omPartner = omPartner;
        this.sessionData = sessionData;
    }

    @Override
    public void startSession(View adView) throws JSONException {
        // sessionData must be a JSON object with a boolean forVideo, or a JSONException leaves
        // this method. customData may be absent, and then it stays null.
        var sessionJson = new JSONObject(sessionData);
        var forVideo = sessionJson.getBoolean("forVideo");
        var customData = JsonUtils.getStringOrNull("customData", sessionJson);

        var mediaEventsOwner = com.iab.omid.library.jungroup.adsession.i_2.NONE;
        // Example: {"forVideo":true} puts JAVASCRIPT as the last config value, while
        // {"forVideo":false} keeps NONE.
        if (forVideo) {
            mediaEventsOwner = com.iab.omid.library.jungroup.adsession.i_2.JAVASCRIPT;
        }

        // The view passed in must be a WebView, or this cast throws ClassCastException.
        WebView webView = (WebView) adView;
        try {
            com.iab.omid.library.jungroup.d.d_2.a("Partner is null", omPartner);
            com.iab.omid.library.jungroup.d.d_2.a("WebView is null", webView);
            // A 300-character customData throws here. The catch below only logs it, so no session
            // is created.
            if (customData != null && customData.length() > 256) {
                throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
            }
            var context = new com.iab.omid.library.jungroup.adsession.d_2(omPartner, webView, null, null,
                    customData, com.iab.omid.library.jungroup.adsession.e_2.HTML);
            com.iab.omid.library.jungroup.adsession.c_2 adSessionConfig =
                    com.iab.omid.library.jungroup.adsession.c_2.a(
                            com.iab.omid.library.jungroup.adsession.f_2.DEFINED_BY_JAVASCRIPT,
                            com.iab.omid.library.jungroup.adsession.h_2.DEFINED_BY_JAVASCRIPT,
                            com.iab.omid.library.jungroup.adsession.i_2.JAVASCRIPT,
                            mediaEventsOwner);
            // This IllegalStateException is not caught below, so it leaves startSession.
            if (!com.iab.omid.library.jungroup.a_2.a.a) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            adSession = new l_2(adSessionConfig, context);
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }

        // If no session was created, both steps below do nothing because getAdSession returns
        // null.
        registerAdView(adView);
        var session = getAdSession();
        if (session != null) {
            session.a();
        }
    }

    @Override
    public com.iab.omid.library.jungroup.adsession.b_2 getAdSession() {
        return adSession;
    }

    @Override
    public void clearSession() {
        adSession = null;
    }
}
