/*
 * Shared lifecycle for an Open Measurement ad session exposed through getAdSession.
 * Implementations supply startSession, getAdSession and clearSession. The default methods add and
 * remove friendly obstructions, attach the ad view, end the session and create a video tracker,
 * and each does nothing when getAdSession returns null. Every default except registerObstruction
 * and createVideoTracker casts the session to l_2 and acts only while its g flag is false, so once
 * finishSession sets g those defaults leave the session untouched. finishSession always ends by
 * calling clearSession.
 */
package com.draratix.android.sdk.om;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.os.Handler;
import android.view.View;

import com.draratix.android.sdk.tracking.VideoTracker;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.iab.omid.library.jungroup.adsession.l_2;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;

public interface OmAdSession {
    void clearSession();

    /**
     * Must return an l_2 instance or null, because most defaults cast the result to l_2.
     */
    com.iab.omid.library.jungroup.adsession.b_2 getAdSession();
    void startSession(View view) throws JSONException;



    default void registerObstruction(View friendlyObstruction, com.iab.omid.library.jungroup.adsession.g_2 purpose) {
        try {
            final com.iab.omid.library.jungroup.adsession.b_2 session = getAdSession();
            if (session != null) {
                // Failures reported as IllegalArgumentException are logged, not thrown.
                session.a(friendlyObstruction, purpose);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error registering obstruction with error msg - " + e.getLocalizedMessage());
        }

    }

    default void removeAllObstructions() {
        final com.iab.omid.library.jungroup.adsession.b_2 session = getAdSession();
        if (session != null) {
            l_2 internalSession = (l_2) session;
            // Drops every registered obstruction at once; a finished session is skipped.
            if (!internalSession.g) {
                internalSession.c.clear();
            }
        }
    }

    default void registerAdView(View adView) {
        com.iab.omid.library.jungroup.adsession.b_2 session = getAdSession();
        if (session != null) {
            l_2 internalSession = (l_2) session;
            if (!internalSession.g) {
                com.iab.omid.library.jungroup.d.d_2.a("AdView is null", adView);
                // Registering the view the session already holds does nothing, so repeat calls do
                // not rerun e.d() or the scan below.
                if (internalSession.d.get() != adView) {
                    internalSession.a(adView);
                    internalSession.e.d();
                    // Detach this view from any other session that still holds it
                    Collection collection = Collections.unmodifiableCollection(com.iab.omid.library.jungroup.b.a_2.c.a);
                    // Example: if another session still holds the same WebView, its d is cleared
                    // so only this session refers to that view. Sessions holding other views keep
                    // theirs.
                    if (collection != null && !collection.isEmpty()) {
                        for (l_2 otherSession : (Collection<l_2>) collection) {
                            if (otherSession != internalSession && otherSession.d.get() == adView) {
                                otherSession.d.clear();
                            }
                        }
                    }
                }
            }
        }
    }

    default void removeObstruction(View friendlyObstruction) {
        try {
            final com.iab.omid.library.jungroup.adsession.b_2 session = getAdSession();
            if (session != null) {
                l_2 internalSession = (l_2) session;
                if (!internalSession.g) {
                    Iterator iterator = internalSession.c.iterator();
                    com.iab.omid.library.jungroup.b.c_2 match = null;
                    while (iterator.hasNext()) {
                        com.iab.omid.library.jungroup.b.c_2 candidate = (com.iab.omid.library.jungroup.b.c_2) iterator.next();
                        // Matched by identity against a.get() of each entry, and only the first
                        // match is removed. A view that is not registered leaves c unchanged.
                        if (candidate.a.get() == friendlyObstruction) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        internalSession.c.remove(match);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing registered obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    default void finishSession() {
        com.iab.omid.library.jungroup.adsession.b_2 session = getAdSession();
        if (session != null) {
            l_2 internalSession = (l_2) session;
            // g is set before the registry is touched, so a second finishSession skips this whole
            // block.
            if (!internalSession.g) {
                internalSession.d.clear();
                if (!internalSession.g) {
                    internalSession.c.clear();
                }
                internalSession.g = true;
                com.iab.omid.library.jungroup.b.f_2.a(internalSession.e.c(), "finishSession");
                com.iab.omid.library.jungroup.b.a_2 registry = com.iab.omid.library.jungroup.b.a_2.c;
                // Counted before removal. Example: with one active session the count goes from 1
                // to 0 and triggers the teardown. With two it goes from 2 to 1 and skips it. If
                // the count was already 0, nothing is torn down.
                boolean hadActiveSessions = registry.b.size() > 0;
                registry.a.remove(internalSession);
                registry.b.remove(internalSession);
                // Once the last active session is gone, tear down the shared OM SDK state
                if (hadActiveSessions && !(registry.b.size() > 0)) {
                    com.iab.omid.library.jungroup.b.g_2 sessionState = com.iab.omid.library.jungroup.b.g_2.a();
                    com.iab.omid.library.jungroup.walking.b_2 walker = com.iab.omid.library.jungroup.walking.b_2.h;
                    Handler handler = com.iab.omid.library.jungroup.walking.b_2.j;
                    // j may already be null, so callbacks are removed and j is reset only when it
                    // is set.
                    if (handler != null) {
                        handler.removeCallbacks(com.iab.omid.library.jungroup.walking.b_2.l);
                        com.iab.omid.library.jungroup.walking.b_2.j = null;
                    }
                    walker.a.clear();
                    com.iab.omid.library.jungroup.walking.b_2.i.post(new com.iab.omid.library.jungroup.walking.a_2(walker));
                    com.iab.omid.library.jungroup.b.b_2 sharedState = com.iab.omid.library.jungroup.b.b_2.d;
                    sharedState.a = false;
                    sharedState.b = false;
                    sharedState.c = null;
                    com.iab.omid.library.jungroup.a.d_2 observer = sessionState.d;
                    observer.a.getContentResolver().unregisterContentObserver(observer);
                }
                // e is still needed by the finishSession step above, so it is released and nulled
                // only after the registry work.
                internalSession.e.b();
                internalSession.e = null;
            }
        }

        // Runs on every path, even when no session existed or it was already finished. For
        // HtmlOmAdSession this leaves getAdSession returning null.
        clearSession();
    }

    default VideoTracker createVideoTracker(float volume) {
        // Implementations without media tracking fall back to this tracker, which ignores every
        // event.
        return new NoOpVideoTracker();
    }


    /**
     * Every callback returns Unit.INSTANCE at once and never suspends, so the continuation is not
     * used.
     */
    class NoOpVideoTracker implements VideoTracker {
        @Override
        public Object onStart(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onFirstQuartile(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onMidpoint(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onThirdQuartile(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onComplete(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onClick(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onPause(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onResume(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }

        @Override
        public Object onSkip(Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }
    }
}
