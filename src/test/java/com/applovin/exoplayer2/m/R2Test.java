/*
 * Checks that r_2, a Runnable built from a target plus its arguments, forwards those arguments to
 * the static helper that matches the kind of target. Each check pairs a task with the class and
 * the static call expected from it, and checkNothingMore closes the expectations. A final case
 * shows that a wrapper's video delegate is looked up when the task runs, not when it is built.
 */
package com.applovin.exoplayer2.m;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.content.Context;

import com.applovin.impl.adview.q_2;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.concurrency.a_2;
import com.google.android.exoplayer2.video.d_2;
import com.my.tracker.ads.AdEvent;
import com.my.tracker.miniapps.MiniAppEvent;
import com.my.tracker.obfuscated.m_2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import testing.StaticMocks;

public class R2Test extends StaticMocks {
    @Test
    public void eachKindPassesTargetArgumentAndLong() {
        n_2.a_2 n = mock(n_2.a_2.class);
        Object argument = new Object();
        check(new r_2(n, argument, 10L), n_2.a_2.class, () -> n_2.a_2.h(n, argument, 10L));
        q_2 q = mock(q_2.class);
        Context context = mock(Context.class);
        check(new r_2(q, context, 11L), q_2.class, () -> q_2.c(q, context, 11L));
        SettableFuture future = mock(SettableFuture.class);
        // The future form takes a long and a TimeUnit instead of a second object, and its expected
        // helper lives on a_2 rather than on the future's class.
        check(new r_2(future, 12L, TimeUnit.SECONDS), a_2.class, () -> a_2.a(future, 12L, TimeUnit.SECONDS));
        m_2 m = mock(m_2.class);
        AdEvent adEvent = mock(AdEvent.class);
        check(new r_2(m, adEvent, 13L), m_2.class, () -> m_2.b(m, adEvent, 13L));
        // The same m_2 target with a String, an AdEvent or a MiniAppEvent expects three different
        // helpers (A, b and m), so the argument type picks the kind.
        check(new r_2(m, "name", 14L), m_2.class, () -> m_2.A(m, "name", 14L));
        MiniAppEvent miniAppEvent = mock(MiniAppEvent.class);
        check(new r_2(m, miniAppEvent, 15L), m_2.class, () -> m_2.m(m, miniAppEvent, 15L));
        checkNothingMore();

        // The video delegate is read from its wrapper when the task runs.
        d_2.a_2 wrapper = new d_2.a_2();
        r_2 task = new r_2(wrapper, argument, 16L);
        wrapper.b = mock(d_2.class);
        task.run();
        // The mock checked here is the one set on the wrapper after construction, and it receives
        // the original argument and the long unchanged.
        verify(wrapper.b).j(argument, 16L);
    }
}
