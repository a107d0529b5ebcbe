/*
 * Wraps a captured receiver and one captured value so that a single class can serve many unrelated
 * callback interfaces. Each constructor records a distinct kind from 1 to 29 together with its
 * target and argument. When a callback fires, the interface method that was called switches on
 * kind, casts target and argument back to the types that constructor took, and hands them, plus
 * any values supplied at call time, to a static or listener method elsewhere. The fields are final
 * and set once, so callers must invoke only the method that belongs to the kind they built,
 * because every cast assumes that pairing.
 */
package app.ads.events;

import android.app.Activity;
import android.view.View;

import analytics.PlaybackEventListener;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.sdk.n_2;
import com.chartboost.sdk.impl.y7_2;
import com.chartboost.sdk.impl.y_2;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.c7_2;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.ff_2;
import com.fyber.fairbid.ia_2;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.k6_2;
import com.fyber.fairbid.m0_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.n0_2;
import com.fyber.fairbid.r3_2;
import com.fyber.fairbid.r5_2;
import com.fyber.fairbid.sh_2;

import fetch.FetchRequest;

import guard.SyncGuard;

import java.util.Map;
import java.util.Set;

import listeners.ListenerList;

import metrics.DroppedEvent;

import player.PlaybackError;
import player.PlaybackSnapshot;
import player.PlayerApi;
import player.PlayerParameters;
import player.PlayerTimeline;

import selection.TrackSelectionInfo;
import selection.TrackSelections;

import upload.UploadWorker;

import video.VideoSizeInfo;

// Each instance forwards one captured callback; kind picks which one.
public final class EventRelay implements p_2.a_2,
        p_2.b_2,
        d_2.a_2,
        com.applovin.impl.privacy.a.c_2.a_2,
        y7_2.b_2,
        r5_2,
        BannerWrapper.OnSizeChangeListener,
        SettableFuture.Listener,
        Logger.a_2,
        SyncGuard.Section,
        ListenerList.Callback
{
    /**
     * Tag fixed by the chosen constructor. Several dispatch methods route every kind they do not
     * list to their default branch, so an instance must only ever reach the method its kind
     * belongs to.
     */
    public final int kind;
    /**
     * Receiver captured at construction. It is stored as Object and cast back to the constructor's
     * parameter type on dispatch.
     */
    public final Object target;
    /**
     * Second captured value, whose type depends on kind, for example a Map for kind 23 or a String
     * for kind 16.
     */
    public final Object argument;

    /**
     * Kind 24 is dispatched by the one-argument invoke, which pairs the snapshot's tracks with
     * these selections for a tracks listener.
     */
    public EventRelay(PlaybackSnapshot target, TrackSelections argument) {
        kind = 24;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 5 is the only kind served by the two-argument invoke that also receives flags.
     */
    public EventRelay(com.applovin.exoplayer2.a.a_2 target, an argument) {
        kind = 5;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 1 to 4 and 6 to 8 share this target type and differ only by argument type, so the
     * overload picked at compile time fixes the kind. All of them are served by the one-argument
     * invoke.
     */
    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, ac_2 argument) {
        kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, ak argument) {
        kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, am argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, an.a_2 argument) {
        kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, com.applovin.exoplayer2.g.a_2 argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, m_2 argument) {
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(com.applovin.exoplayer2.a.b_2.a_2 target, o_2 argument) {
        kind = 7;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 9 serves onClick, which appends the clicked section and cell after the captured pair.
     */
    public EventRelay(com.applovin.impl.mediation.debugger.ui.f.a_2 target, n_2 argument) {
        kind = 9;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 10 serves onFlowCompleted, passing the flow result along with the captured target and
     * argument.
     */
    public EventRelay(com.applovin.impl.privacy.a.c_2 target, com.applovin.impl.privacy.a.c_2.a_2 argument) {
        kind = 10;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 11 serves the no-argument a(), which needs nothing beyond the captured pair.
     */
    public EventRelay(y_2 target, com.chartboost.sdk.internal.Model.a_2 argument) {
        kind = 11;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 12 serves accept, where the incoming value is unboxed to an int.
     */
    public EventRelay(BannerOptions target, Activity argument) {
        kind = 12;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 13 serves onSizeChange, forwarding the new width and height together with the captured
     * view.
     */
    public EventRelay(BannerView target, View argument) {
        kind = 13;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 14, 15 and 17 to 21 all serve onComplete, which receives a result value and a
     * Throwable at call time.
     */
    public EventRelay(c7_2 target, SettableFuture argument) {
        kind = 14;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 16 serves a_6, the only dispatch method here that returns a String.
     */
    public EventRelay(ff_2 target, String argument) {
        kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(ActivityProvider target, ActivityProvider.a_2 argument) {
        kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(k6_2 target, AdDisplay argument) {
        kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(MediationManager target, FetchRequest argument) {
        kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(AdapterPool target, NetworkAdapter argument) {
        kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(n0_2 target, sh_2 argument) {
        kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(r3_2 target, m0_2 argument) {
        kind = 21;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 25 to 29 also share a target type and differ only by argument type.
     */
    public EventRelay(PlaybackEventListener.EventInfo target, TrackSelectionInfo argument) {
        kind = 25;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(PlaybackEventListener.EventInfo target, PlayerTimeline argument) {
        kind = 26;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(PlaybackEventListener.EventInfo target, PlaybackError argument) {
        kind = 28;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(PlaybackEventListener.EventInfo target, PlayerParameters argument) {
        kind = 29;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(PlaybackEventListener.EventInfo target, VideoSizeInfo argument) {
        kind = 27;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 22 and 23 both take an UploadWorker and serve execute. The static type of the
     * argument, Iterable or Map, decides between them.
     */
    public EventRelay(UploadWorker target, Iterable argument) {
        kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public EventRelay(UploadWorker target, Map argument) {
        kind = 23;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Serves kinds 22 and 23 and always returns null. Any kind other than 22 takes the default
     * branch and is handled as kind 23.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 22: {
                final UploadWorker worker = (UploadWorker) this.target;
                final Iterable events = (Iterable) this.argument;
                // Kind 22 passes the captured Iterable unchanged to the worker's store.
                worker.store.markDelivered(events);
                return null;
            }
            // Kind 23 expects each map entry to pair a String key with an Integer value. An empty
            // map records nothing, and a null value throws NullPointerException when intValue
            // unboxes it.
            default: {
                final UploadWorker worker = (UploadWorker) this.target;
                final Map counts = (Map) this.argument;
                for (final Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    // Each entry produces one record call, passing the entry's int value first,
                    // the invalid-payload reason, and the key.
                    worker.dropLog.record(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Serves kinds 1 to 4, 6 to 8 and 24 to 29. Value is supplied by the caller at fire time, and
     * the type it is cast to depends on kind.
     */
    @Override
    public void invoke(final Object value) {
        switch (this.kind) {
            // Kinds 1 to 4 and 6 to 8 each call a different static method of the same class. Each
            // passes the captured target and argument first, then value cast to the same receiver
            // type.
            case 1:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) this.target, (am) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) this.target,
                        (com.applovin.exoplayer2.g.a_2) this.argument, (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (m_2) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.target, (an.a_2) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (ak) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) this.target, (o_2) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2) this.target, (ac_2) this.argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            // Kind 24 reads tracks from the snapshot at dispatch time rather than at construction,
            // so it reports whatever that field holds when the callback fires.
            case 24:
                final PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                final TrackSelections selections = (TrackSelections) this.argument;
                final PlayerApi.TracksListener listener = (PlayerApi.TracksListener) value;
                listener.onTracksChanged(snapshot.tracks, selections);
                return;
            // Kinds 25, 26 and 28 use only value, and the captured target and argument are not
            // read.
            case 25:
                ((PlaybackEventListener) value).onTrackSelectionChanged();
                return;
            case 26:
                ((PlaybackEventListener) value).onTimelineChanged();
                return;
            // Kind 27 calls onVideoSizeChanging before onVideoSizeChanged on the same listener, so
            // listeners always see the two calls in that order.
            case 27:
                final VideoSizeInfo videoSize = (VideoSizeInfo) this.argument;
                final PlaybackEventListener eventListener = (PlaybackEventListener) value;
                eventListener.onVideoSizeChanging();
                int width = videoSize.width;
                eventListener.onVideoSizeChanged();
                return;
            case 28:
                ((PlaybackEventListener) value).onPlaybackError();
                return;
            // Kind 29 lands here, and so does any other kind not matched above.
            default:
                final PlaybackEventListener.EventInfo info5 = (PlaybackEventListener.EventInfo) this.target;
                final PlayerParameters parameters = (PlayerParameters) this.argument;
                ((PlaybackEventListener) value).onParametersChanged();
                return;
        }
    }

    /**
     * Serves kinds 14, 15 and 17 to 21. Each branch casts value to the result type its kind
     * expects, then passes target, argument, value and t to the static a method of the target's
     * own class.
     */
    @Override
    public void onComplete(final Object value, final Throwable t) {
        switch (this.kind) {
            case 14:
                final c7_2 loader = (c7_2) this.target;
                final SettableFuture settableFuture = (SettableFuture) this.argument;
                final NetworkResult networkResult = (NetworkResult) value;
                c7_2.a(loader, settableFuture, networkResult, t);
                return;
            case 15:
                final ActivityProvider activityProvider = (ActivityProvider) this.target;
                final ActivityProvider.a_2 activityListener = (ActivityProvider.a_2) this.argument;
                // Kinds 15, 19, 20 and 21 expect a Boolean result, and any other result type
                // throws ClassCastException at this cast.
                final Boolean shown = (Boolean) value;
                ActivityProvider.a(activityProvider, activityListener, shown, t);
                return;
            case 17:
                final k6_2 displayOwner = (k6_2) this.target;
                final AdDisplay adDisplay = (AdDisplay) this.argument;
                final DisplayResult displayResult = (DisplayResult) value;
                k6_2.a(displayOwner, adDisplay, displayResult, t);
                return;
            case 18:
                final MediationManager mediationManager = (MediationManager) this.target;
                final FetchRequest fetchRequest = (FetchRequest) this.argument;
                final ia_2 fetchResult = (ia_2) value;
                MediationManager.a(mediationManager, fetchRequest, fetchResult, t);
                return;
            case 19:
                final AdapterPool adapterPool = (AdapterPool) this.target;
                final NetworkAdapter networkAdapter = (NetworkAdapter) this.argument;
                final Boolean started = (Boolean) value;
                AdapterPool.a(adapterPool, networkAdapter, started, t);
                return;
            case 20:
                final n0_2 startOwner = (n0_2) this.target;
                final sh_2 startTarget = (sh_2) this.argument;
                final Boolean startResult = (Boolean) value;
                n0_2.a(startOwner, startTarget, startResult, t);
                return;
            // Kind 21 lands here, and so does any other kind not matched above.
            default:
                final r3_2 requestOwner = (r3_2) this.target;
                final m0_2 requestTarget = (m0_2) this.argument;
                final Boolean requestResult = (Boolean) value;
                r3_2.a(requestOwner, requestTarget, requestResult, t);
        }
    }

    /**
     * Kind 16 only. It returns the String produced by the target class's static a from the target
     * and the captured String.
     */
    @Override
    public String a_6() {
        return ff_2.a((ff_2) this.target, (String) this.argument);
    }

    /**
     * Kind 11 only. It forwards the captured pair with no input from the call.
     */
    @Override
    public void a() {
        y_2.a((y_2) this.target, (com.chartboost.sdk.internal.Model.a_2) this.argument);
    }

    /**
     * Kind 12 only. Value must be an Integer, because the cast to int unboxes it, and a null would
     * throw NullPointerException.
     */
    @Override
    public void accept(final Object value) {
        final BannerOptions bannerOptions = (BannerOptions) this.target;
        final Activity activity = (Activity) this.argument;
        Banner.a(bannerOptions,
                activity, (int) value
        );
    }

    /**
     * Kind 9 only. The section and cell come from the click and follow the captured pair in the
     * call.
     */
    @Override
    public void onClick(final com.applovin.impl.mediation.debugger.ui.d.a_2 section,
            final com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.target,
                (n_2) this.argument, section, cell);
    }

    /**
     * Kind 10 only. The result from the completed flow is passed after the captured target and
     * argument.
     */
    @Override
    public void onFlowCompleted(final com.applovin.impl.privacy.a.a_2 result) {
        com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) this.target,
                (com.applovin.impl.privacy.a.c_2.a_2) this.argument, result);
    }

    /**
     * Kind 13 only. The width and height are passed through unchanged after the captured view.
     */
    @Override
    public void onSizeChange(final int width, final int height) {
        BannerView.a((BannerView) this.target, (View) this.argument, width, height);
    }

    /**
     * Kind 5 only. Unlike the one-argument invoke, the target is cast to a_2 itself rather than
     * its nested a_2, and flags are passed through untouched.
     */
    @Override
    public void invoke(final Object value, final com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.a_2) this.target, (an) this.argument,
                (com.applovin.exoplayer2.a.b_2) value, flags);
    }
}
