/*
 * Checks that GenericDispatchTask chooses its action from the runtime type of the single value it
 * is built with, and passes that value to exactly one static helper. Each check(...) call, from
 * StaticMocks, pairs a task with the class and static call expected when it runs. Platform and
 * library values such as a String, a Map, a WebView and a CountDownLatch are routed the same way
 * as the SDK types. The QuackContext case calls an instance method instead and is verified on the
 * mock itself, and checkNothingMore closes the test.
 */
package ad.tasks;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.webkit.WebView;

import com.inmobi.ads.controllers.b_2;
import com.inmobi.media.*;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.a7_2;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.kc_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.o9_2;
import com.ironsource.xb_2;
import com.koushikdutta.quack.QuackContext;
import com.my.target.b8_2;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import testing.StaticMocks;

public class GenericDispatchTaskTest extends StaticMocks {
    @Test
    public void eachKindRunsItsCallbackWithThePayload() {
        b_2 b = mock(b_2.class);
        check(new GenericDispatchTask(b), b_2.class, () -> b_2.a(b));
        a_2 a = mock(a_2.class);
        check(new GenericDispatchTask(a), a_2.class, () -> a_2.b(a));
        g_2 g = mock(g_2.class);
        check(new GenericDispatchTask(g), a1_2.class, () -> a1_2.b(g));
        // A g_2 and a String path both go to a1_2 but to different helpers, b and c, so the choice
        // rests on the value's type and not only on the target class.
        check(new GenericDispatchTask("dir/file"), a1_2.class, () -> a1_2.c("dir/file"));
        cb_2 cb = mock(cb_2.class);
        check(new GenericDispatchTask(cb), cb_2.class, () -> cb_2.a(cb));
        WebView web = mock(WebView.class);
        // A mocked WebView goes to the nested h2_2$b_2$a helper.
        check(new GenericDispatchTask(web), h2_2$b_2$a.class, () -> h2_2$b_2$a.a(web));
        h9_2 h9 = mock(h9_2.class);
        check(new GenericDispatchTask(h9), h9_2.class, () -> h9_2.a(h9));
        id_2 id = mock(id_2.class);
        check(new GenericDispatchTask(id), id_2.class, () -> id_2.a(id));
        j1_2 j1 = mock(j1_2.class);
        check(new GenericDispatchTask(j1), j1_2.class, () -> j1_2.a(j1));
        l0_2 l0 = mock(l0_2.class);
        check(new GenericDispatchTask(l0), l0_2.c.class, () -> l0_2.c.a(l0));
        m4_2 m4 = mock(m4_2.class);
        check(new GenericDispatchTask(m4), m4_2.class, () -> m4_2.a(m4));
        od_2 od = mock(od_2.class);
        check(new GenericDispatchTask(od), od_2.class, () -> od_2.a(od));
        q7_2 q7 = mock(q7_2.class);
        check(new GenericDispatchTask(q7), q7_2.class, () -> q7_2.a(q7));
        Map map = mock(Map.class);
        // mock(Map.class) is a generated class implementing Map, not a HashMap, so the task has to
        // match Map as an interface to route it to qc_2.a.
        check(new GenericDispatchTask(map), qc_2.class, () -> qc_2.a(map));
        s0_2 s0 = mock(s0_2.class);
        check(new GenericDispatchTask(s0), s0_2.class, () -> s0_2.a(s0));
        v1_2 v1 = mock(v1_2.class);
        check(new GenericDispatchTask(v1), v1_2.class, () -> v1_2.a(v1));
        w2_2 w2 = mock(w2_2.class);
        check(new GenericDispatchTask(w2), w2_2.class, () -> w2_2.a(w2));
        w5_2 w5 = mock(w5_2.class);
        check(new GenericDispatchTask(w5), w5_2.class, () -> w5_2.a(w5));
        wd_2 wd = mock(wd_2.class);
        check(new GenericDispatchTask(wd), wd_2.class, () -> wd_2.a(wd));
        InMobiUnifiedIdInterface idCallback = mock(InMobiUnifiedIdInterface.class);
        // The unified-id callback and the user data model reach two different helpers on the same
        // class, b and a.
        check(new GenericDispatchTask(idCallback), InMobiUnifiedIdService.class, () -> InMobiUnifiedIdService.b(idCallback));
        InMobiUserDataModel user = mock(InMobiUserDataModel.class);
        check(new GenericDispatchTask(user), InMobiUnifiedIdService.class, () -> InMobiUnifiedIdService.a(user));
        CountDownLatch latch = new CountDownLatch(1);
        // A real CountDownLatch with a count of one is the payload; the expected call is
        // IronSourceThreadManager.c with that very latch.
        check(new GenericDispatchTask(latch), IronSourceThreadManager.class, () -> IronSourceThreadManager.c(latch));
        kc_2 kc = mock(kc_2.class);
        check(new GenericDispatchTask(kc), kc_2.class, () -> kc_2.f(kc));
        a7_2 a7 = mock(a7_2.class);
        // kc_2 and a7_2 payloads both reach kc_2, through f and g, while the nested kc_2.b type
        // has its own helper on the nested class.
        check(new GenericDispatchTask(a7), kc_2.class, () -> kc_2.g(a7));
        kc_2.b kcb = mock(kc_2.b.class);
        check(new GenericDispatchTask(kcb), kc_2.b.class, () -> kc_2.b.b(kcb));
        LevelPlayNativeAd nativeAd = mock(LevelPlayNativeAd.class);
        check(new GenericDispatchTask(nativeAd), LevelPlayNativeAd.class, () -> LevelPlayNativeAd.d(nativeAd));
        o9_2 o9 = mock(o9_2.class);
        check(new GenericDispatchTask(o9), o9_2.class, () -> o9_2.P(o9));
        xb_2 xb = mock(xb_2.class);
        check(new GenericDispatchTask(xb), xb_2.class, () -> xb_2.b(xb));
        b8_2 b8 = mock(b8_2.class);
        check(new GenericDispatchTask(b8), b8_2.class, () -> b8_2.b(b8));
        QuackContext quack = mock(QuackContext.class);
        // QuackContext has no static helper here: the task calls runPostInvocation on the value
        // itself, so it is run and verified directly.
        new GenericDispatchTask(quack).run();
        verify(quack).runPostInvocation();
        // Called after every case, so it covers all the tasks run above.
        checkNothingMore();
    }
}
