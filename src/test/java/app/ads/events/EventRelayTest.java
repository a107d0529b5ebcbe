/*
 * Checks EventRelay, one class that takes two constructor values and acts according to their types
 * and to the interface method called on it. The first test uses it as an upload step: a List of
 * events is marked delivered in the worker's store, and a Map is recorded as drops with reason
 * INVALID_PAYLOD. The other tests use it as a player listener callback, a completion callback and
 * single-method callbacks for several ad SDKs. Each forwards its two captured values, plus the
 * call-time arguments, to one static helper that the test mocks with mockStatic.
 */
package app.ads.events;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;

import analytics.PlaybackEventListener;
import android.app.Activity;
import android.view.View;
import com.applovin.exoplayer2.*;
import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.n_2;
import com.chartboost.sdk.impl.y_2;
import com.fyber.fairbid.*;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.*;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.*;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import java.util.*;
import metrics.DroppedEvent;
import org.junit.Test;
import org.mockito.*;
import player.*;
import selection.*;
import upload.UploadWorker;
import video.VideoSizeInfo;

public class EventRelayTest {
    @Test
    public void executeMarksEventsDeliveredAndRecordsDropsByReason() {
        UploadWorker worker = new UploadWorker();
        new EventRelay(worker, List.of("e1", "e2")).execute();
        // A Map payload takes the drop path: entry x=3 ends up as count 3 under detail x and
        // reason INVALID_PAYLOD, and DropLog.record would add a repeated x to it, giving 6.
        new EventRelay(worker, Map.of("x", 3)).execute();
        // Set.equals compares contents, so the LinkedHashSet's insertion order does not matter
        // here.
        assertEquals(Set.of("e1", "e2"), worker.store.delivered);
        assertEquals(Map.of(DroppedEvent.Reason.INVALID_PAYLOD, Map.of("x", 3)), worker.dropLog.counts);
    }

    @Test
    public void exoPlayerKindsPassTheCapturedPairAndTheValueToTheirHelper() {
        var time = new b_2.a_2();
        var l = mock(b_2.class);
        var v1 = new am();
        var v2 = new com.applovin.exoplayer2.g.a_2();
        var v3 = new m_2();
        var v4 = new an.a_2();
        var v6 = new ak();
        var v7 = new o_2();
        var v8 = new ac_2();
        var collector = new a_2();
        var player = new an();
        var flags = new com.applovin.exoplayer2.l.m_2();
        // Inside this block every static method of a_2 is stubbed, so the helpers record their
        // calls instead of running.
        try (MockedStatic<a_2> s = mockStatic(a_2.class)) {
            new EventRelay(time, v1).invoke(l);
            new EventRelay(time, v2).invoke(l);
            new EventRelay(time, v3).invoke(l);
            new EventRelay(time, v4).invoke(l);
            // Only this relay, built from a collector and a player, is invoked with a second
            // argument, flags, and forwards all four values to a_2.N.
            new EventRelay(collector, player).invoke(l, flags);
            new EventRelay(time, v6).invoke(l);
            new EventRelay(time, v7).invoke(l);
            new EventRelay(time, v8).invoke(l);
            s.verify(() -> a_2.k(time, v1, l));
            s.verify(() -> a_2.d0(time, v2, l));
            s.verify(() -> a_2.h0(time, v3, l));
            s.verify(() -> a_2.v(time, v4, l));
            s.verify(() -> a_2.N(collector, player, l, flags));
            s.verify(() -> a_2.g0(time, v6, l));
            s.verify(() -> a_2.w(time, v7, l));
            s.verify(() -> a_2.W(time, v8, l));
            // No helper beyond the eight verified ones may have been called, so each relay reaches
            // exactly one helper.
            s.verifyNoMoreInteractions();
        }
    }

    @Test
    public void playerKindsCallTheirListenerMethods() {
        var snapshot = new PlaybackSnapshot();
        var selections = new TrackSelections();
        var tracksRelay = new EventRelay(snapshot, selections);
        // tracks is set after the relay is built but before invoke, and the listener gets "now",
        // so the relay reads the snapshot's field at call time and does not copy it in its
        // constructor.
        snapshot.tracks = "now";
        var tracks = mock(PlayerApi.TracksListener.class);
        tracksRelay.invoke(tracks);
        verify(tracks).onTracksChanged("now", selections);

        var info = new PlaybackEventListener.EventInfo();
        var l = mock(PlaybackEventListener.class);
        // InOrder checks that each relay delivered its callbacks before the next relay ran,
        // including the two size callbacks, with changing before changed.
        InOrder order = inOrder(l);
        new EventRelay(info, new TrackSelectionInfo()).invoke(l);
        order.verify(l).onTrackSelectionChanged();
        new EventRelay(info, new PlayerTimeline()).invoke(l);
        order.verify(l).onTimelineChanged();
        new EventRelay(info, new VideoSizeInfo()).invoke(l);
        order.verify(l).onVideoSizeChanging();
        order.verify(l).onVideoSizeChanged();
        new EventRelay(info, new PlaybackError()).invoke(l);
        order.verify(l).onPlaybackError();
        new EventRelay(info, new PlayerParameters()).invoke(l);
        order.verify(l).onParametersChanged();
        // Each payload type triggers only its own callbacks; no other listener method was called.
        verifyNoMoreInteractions(l);
    }

    @Test
    public void completionKindsForwardTheCapturedPairWithValueAndFailure() {
        var t = new Throwable();
        var loader = new c7_2();
        var future = new SettableFuture();
        var result = new NetworkResult();
        var provider = new ActivityProvider();
        var listener = mock(ActivityProvider.a_2.class);
        var owner = new k6_2();
        var display = new AdDisplay();
        var shown = new DisplayResult();
        var manager = new MediationManager();
        var request = new fetch.FetchRequest();
        var fetched = new ia_2();
        var pool = new AdapterPool();
        var adapter = new NetworkAdapter();
        var starter = new n0_2();
        var started = new sh_2();
        var requester = new r3_2();
        var requested = new m0_2();
        try (var c7 = mockStatic(c7_2.class); var ad = mockStatic(ActivityProvider.class); var k6 = mockStatic(k6_2.class);
                var mm = mockStatic(MediationManager.class); var ap = mockStatic(AdapterPool.class);
                var n0 = mockStatic(n0_2.class); var r3 = mockStatic(r3_2.class)) {
            // Each onComplete receives a value and a failure; the verify calls below expect the
            // two captured objects first, then these two.
            new EventRelay(loader, future).onComplete(result, t);
            new EventRelay(provider, listener).onComplete(true, t);
            new EventRelay(owner, display).onComplete(shown, t);
            new EventRelay(manager, request).onComplete(fetched, t);
            new EventRelay(pool, adapter).onComplete(false, t);
            // A null failure is forwarded unchanged as null.
            new EventRelay(starter, started).onComplete(true, null);
            new EventRelay(requester, requested).onComplete(false, t);
            c7.verify(() -> c7_2.a(loader, future, result, t));
            ad.verify(() -> ActivityProvider.a(provider, listener, true, t));
            k6.verify(() -> k6_2.a(owner, display, shown, t));
            mm.verify(() -> MediationManager.a(manager, request, fetched, t));
            ap.verify(() -> AdapterPool.a(pool, adapter, false, t));
            n0.verify(() -> n0_2.a(starter, started, true, null));
            r3.verify(() -> r3_2.a(requester, requested, false, t));
        }
    }

    @Test
    public void singleCallbackKindsPassTheCapturedPairAndCallTimeValues() {
        var screen = new com.applovin.impl.mediation.debugger.ui.f.a_2();
        var sdk = new n_2();
        var section = new com.applovin.impl.mediation.debugger.ui.d.a_2();
        var cell = new c_2();
        var flow = new com.applovin.impl.privacy.a.c_2();
        var flowListener = mock(com.applovin.impl.privacy.a.c_2.a_2.class);
        var flowResult = new com.applovin.impl.privacy.a.a_2();
        var cb = new y_2();
        var model = new com.chartboost.sdk.internal.Model.a_2();
        var options = new BannerOptions();
        var activity = mock(Activity.class);
        var banner = new BannerView();
        var view = mock(View.class);
        var logOwner = new ff_2();
        try (var debugger = mockStatic(com.applovin.impl.mediation.debugger.ui.f.a_2.class);
                var privacy = mockStatic(com.applovin.impl.privacy.a.c_2.class); var chartboost = mockStatic(y_2.class);
                var banners = mockStatic(Banner.class); var views = mockStatic(BannerView.class);
                var log = mockStatic(ff_2.class)) {
            // ff_2.a is stubbed for logOwner and "id", so a_6 returning "message" shows that the
            // relay returns the helper's result.
            log.when(() -> ff_2.a(logOwner, "id")).thenReturn("message");
            new EventRelay(screen, sdk).onClick(section, cell);
            new EventRelay(flow, flowListener).onFlowCompleted(flowResult);
            // a() takes no arguments, so only the two captured values reach y_2.a.
            new EventRelay(cb, model).a();
            new EventRelay(options, activity).accept(7);
            // The width and height, 320 and 50, are passed after the captured banner and view.
            new EventRelay(banner, view).onSizeChange(320, 50);
            assertEquals("message", new EventRelay(logOwner, "id").a_6());
            debugger.verify(() -> com.applovin.impl.mediation.debugger.ui.f.a_2.a(screen, sdk, section, cell));
            privacy.verify(() -> com.applovin.impl.privacy.a.c_2.e(flow, flowListener, flowResult));
            chartboost.verify(() -> y_2.a(cb, model));
            banners.verify(() -> Banner.a(options, activity, 7));
            views.verify(() -> BannerView.a(banner, view, 320, 50));
        }
    }
}
