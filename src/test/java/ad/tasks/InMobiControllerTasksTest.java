/*
 * Checks the InMobi controller task classes. Each is built with a controller, sometimes a payload,
 * and an int kind that picks which static callback on the controller's class, or on a nested
 * class, runs. A second test checks that the two log senders fetch a tag from a_2.j, log the
 * message under it with Logger.d, and pass the same tag and the payload to the reporter. The third
 * checks that JsonErrorReporter wraps each JSONException in a newly built b2_2 and hands that
 * wrapper to the handler.
 */
package ad.tasks;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.b_2;
import com.inmobi.ads.controllers.c_2;
import com.inmobi.ads.controllers.d_2;
import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.cb_2;
import com.inmobi.media.d5;
import com.inmobi.media.o5_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.json.JSONException;
import org.junit.Test;
import org.mockito.MockedConstruction;

import testing.StaticMocks;

public class InMobiControllerTasksTest extends StaticMocks {
    @Test
    public void eachKindRunsItsControllerCallback() {
        a_2 a = mock(a_2.class);
        b_2 b = mock(b_2.class);
        c_2 c = mock(c_2.class);
        d_2 d = mock(d_2.class);
        e_2 e = mock(e_2.class);
        cb_2 event = mock(cb_2.class);
        AdMetaInfo info = mock(AdMetaInfo.class);
        WeakReference<a_2> ref = new WeakReference<>(a);
        Map map = mock(Map.class);
        InMobiAdRequestStatus status = mock(InMobiAdRequestStatus.class);
        check(new AdControllerEventTask(a, event, 0), a_2.class, () -> a_2.b(a, event));
        check(new AdControllerEventTask(a, event, 1), a_2.class, () -> a_2.c(a, event));
        check(new AdControllerTask(a, 0), a_2.class, () -> a_2.d(a));
        check(new AdControllerTask(a, 1), a_2.f.class, () -> a_2.f.a(a));
        // The negative kind -1 has its own target, a_2.f.b, distinct from kind 1's a_2.f.a.
        check(new AdControllerTask(a, -1), a_2.f.class, () -> a_2.f.b(a));
        // The WeakReference is passed through unchanged, and the strong local a keeps its referent
        // alive for the whole test.
        check(new WeakControllerTask(a, ref, 0), a_2.k.class, () -> a_2.k.a(a, ref));
        check(new WeakControllerTask(a, ref, 1), a_2.k.class, () -> a_2.k.b(a, ref));
        check(new BannerMetaInfoTask(b, info, 0), b_2.class, () -> b_2.b(b, info));
        check(new BannerMetaInfoTask(b, info, 1), b_2.class, () -> b_2.a(b, info));
        check(new AdMetaInfoTask(c, info, 0), c_2.class, () -> c_2.z(c, info));
        check(new AdMetaInfoTask(c, info, 1), c_2.class, () -> c_2.A(c, info));
        check(new ControllerMetaInfoTask(d, info, 0), d_2.class, () -> d_2.B(d, info));
        check(new ControllerMetaInfoTask(d, info, 1), d_2.class, () -> d_2.z(d, info));
        // ControllerTask kinds 0, 1 and 2 map to A, D and C, which is not the helpers'
        // alphabetical order, so each kind is checked on its own.
        check(new ControllerTask(d, 0), d_2.class, () -> d_2.A(d));
        check(new ControllerTask(d, 1), d_2.class, () -> d_2.D(d));
        check(new ControllerTask(d, 2), d_2.class, () -> d_2.C(d));
        check(new ManagerTask(e, 0), e_2.class, () -> e_2.s(e));
        check(new ManagerTask(e, 1), e_2.class, () -> e_2.n(e));
        check(new ManagerTask(e, 2), e_2.class, () -> e_2.u(e));
        check(new MapTask(e, map, 0), e_2.class, () -> e_2.q(e, map));
        check(new MapTask(e, map, 1), e_2.class, () -> e_2.r(e, map));
        check(new RequestStatusTask(e, status, 0), e_2.class, () -> e_2.p(e, status));
        check(new RequestStatusTask(e, status, 1), e_2.class, () -> e_2.j(e, status));
        checkNothingMore();
    }

    @Test
    public void logSendersLogAndReportUnderOneTag() {
        d5 reporter = mock(d5.class);
        // a_2.j is stubbed to return t1, t2, t3 in turn. The first sender getting t1 for both its
        // log line and its report, and the second getting t2 for both, shows that each sender
        // fetches the tag once and reuses it.
        statics(a_2.class).when(a_2::j).thenReturn("t1", "t2", "t3");
        check(() -> ControllerLogSender.logAndSendPrimary("m1", reporter, "p1"), Logger.class, () -> Logger.d("t1", "m1"));
        verify(reporter).b("t1", "p1");
        check(() -> ControllerEventLogSender.logAndSendSecondary("m2", reporter, "p2"), Logger.class, () -> Logger.d("t2", "m2"));
        // The primary sender reports through reporter.b and the secondary one through reporter.c.
        verify(reporter).c("t2", "p2");
    }

    @Test
    public void jsonErrorsReachTheHandlerInANewWrapperEachTime() {
        JSONException error = new JSONException("bad");
        o5_2 handler = mock(o5_2.class);
        List<Object> wrapped = new ArrayList<>();
        // mockConstruction intercepts every new b2_2 and records its constructor arguments, so
        // wrapped collects the exception given to each wrapper.
        try (MockedConstruction<b2_2> made = mockConstruction(b2_2.class, (w, context) -> wrapped.addAll(context.arguments()))) {
            JsonErrorReporter.reportError(error, handler);
            JsonErrorReporter.reportError(error, handler);
            assertEquals(Arrays.asList(error, error), wrapped);
            // Two reports built two distinct wrappers, and each was passed to handler.a once, so
            // no wrapper is reused between calls.
            verify(handler).a(made.constructed().get(0));
            verify(handler).a(made.constructed().get(1));
        }
    }
}
