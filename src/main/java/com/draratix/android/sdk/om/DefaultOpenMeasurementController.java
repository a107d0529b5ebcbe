/*
 * Holds at most one Open Measurement ad session at a time and routes every request to it.
 * startHtmlSession or startNativeSession builds an HtmlOmAdSession or NativeOmAdSession, stores it
 * in currentSession and starts it on the given view. The obstruction calls, finishSession and
 * createVideoTracker then read that same field. A start is refused while a session is current, so
 * finishSession must run before the next ad can be measured. Session work is guarded by a
 * main-thread assertion, and the coroutine context comes from the injected scope.
 */
package com.draratix.android.sdk.om;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.network.NetworkController;
import com.draratix.android.sdk.tracking.VideoTracker;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

/**
 * Responsible for creating instances of HTML and Native OM AdSession wrappers and forwarding
 * obstruction and tracking calls to the current session.
 */
public final class DefaultOpenMeasurementController implements OpenMeasurementController, CoroutineScope {

    /**
     * Passed unchanged into each session this controller builds.
     */
    public final com.iab.omid.library.jungroup.adsession.j_2 omPartner;

    public final NetworkController networkController;

    public final ThreadAssert threadAssert;

    public final String omSdkUrl;

    public final Context context;

    public final CoroutineScope coroutineScope;

    public final CoroutineDispatcher ioDispatcher;

    /**
     * Non-null from the moment a start method creates a session until finishSession runs; while it
     * is set, both start methods return early.
     */
    public OmAdSession currentSession;
    /**
     * Script text handed to NativeOmAdSession; startNativeSession refuses to start while this is
     * null or empty.
     */
    public String omSdkJs;

    public DefaultOpenMeasurementController(com.iab.omid.library.jungroup.adsession.j_2 omPartner,
            NetworkController networkController, ThreadAssert threadAssert, String omSdkUrl, Context context,
            CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher) {
        this.omPartner = omPartner;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        this.omSdkUrl = omSdkUrl;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public void startHtmlSession(WebView webView, String sessionData) {
        // Every method here that starts, changes or ends the session checks for the main thread
        // first, since currentSession is read and written with no locking.
        threadAssert.runningOnMainThread();
        if (currentSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.");
            return;
        }

        try {
            // Assigned before startSession runs. If parsing sessionData throws JSONException, this
            // object stays current and later starts are refused until finishSession.
            currentSession = new HtmlOmAdSession(omPartner, sessionData);
            currentSession.startSession(webView);
        } catch (JSONException e) {
            DraraTixLog.d("Error starting js om ad session - " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean startNativeSession(VideoView adView, VastAd vastAd, String customData) {
        threadAssert.runningOnMainThread();
        if (currentSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.");
            return false;
        }

        // Read into a local so the empty check and the constructor see the same value.
        var injectedOmsdkJs = omSdkJs;
        if (injectedOmsdkJs == null || injectedOmsdkJs.isEmpty()) {
            DraraTixLog.d("OM JS does not exist or is empty");
            return false;
        }

        try {
            OmAdSession nativeSession = new NativeOmAdSession(omPartner, injectedOmsdkJs, vastAd, customData, threadAssert);
            currentSession = nativeSession;
            nativeSession.startSession(adView);
            // True only when the session was built and started without a JSONException; every
            // refusal path logs and returns false.
            return true;
        } catch (JSONException e) {
            DraraTixLog.d("Error starting native om ad session - " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // Coroutines launched on this controller run in the injected scope's context, so
        // cancelling that scope also cancels them.
        return coroutineScope.getCoroutineContext();
    }

    @Override
    public void registerObstruction(View friendlyObstruction,
            com.iab.omid.library.jungroup.adsession.g_2 purpose, String reason) {
        threadAssert.runningOnMainThread();
        try {
            OmAdSession session = currentSession;
            if (session != null) {
                // The session's default method already catches IllegalArgumentException itself;
                // this outer catch logs any that still reach here.
                session.registerObstruction(friendlyObstruction, purpose);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error registering obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void removeAllObstructions() {
        threadAssert.runningOnMainThread();
        try {
            OmAdSession session = currentSession;
            if (session != null) {
                session.removeAllObstructions();
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing all friendly obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void removeObstruction(View friendlyObstruction) {
        threadAssert.runningOnMainThread();
        try {
            OmAdSession session = currentSession;
            if (session != null) {
                session.removeObstruction(friendlyObstruction);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing registered obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void finishSession() {
        threadAssert.runningOnMainThread();
        OmAdSession session = currentSession;
        if (session != null) {
            session.finishSession();
        }
        // Cleared even when no session existed, which lets the next start method build a new one.
        currentSession = null;
    }

    @Override
    public VideoTracker createVideoTracker(float volume) {
        // There is no thread check here. HtmlOmAdSession keeps the interface default, so an HTML
        // session yields a NoOpVideoTracker. EmptyVideoTracker is returned only when no session is
        // current or the session returns null.
        OmAdSession session = currentSession;
        if (session != null) {
            VideoTracker tracker = session.createVideoTracker(volume);
            if (tracker != null) {
                return tracker;
            }
        }
        return new EmptyVideoTracker();
    }
}
