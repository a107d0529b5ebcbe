/*
 * Checks e_2, a task built from five values through one of several constructor forms. The int
 * field a_5 records which form was used, and on run the task passes all five values to the static
 * helper for that kind. Each check builds one form from mocks and names the class and call to
 * expect. Finally a_5 is forced to values that select no kind, and checkNothingMore confirms that
 * running the task then makes no further static call.
 */
package com.applovin.impl.a.a;

import static org.mockito.Mockito.mock;

import ad.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.b.c_2;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ShowError;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter;
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h2_2$b_2$a;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;

import dc.t_2;

import ec.f_2;

import java.lang.reflect.Field;

import org.junit.Test;

import testing.StaticMocks;

public class E2Test extends StaticMocks {
    @Test
    public void eachKindPassesItsFiveValuesAndOtherKindsDoNothing() throws Exception {
        a_2 a = mock(a_2.class);
        FrameLayout frame = mock(FrameLayout.class);
        View view = mock(View.class);
        ViewTreeObserver observer = mock(ViewTreeObserver.class);
        ViewTreeObserver.OnGlobalLayoutListener layout = mock(ViewTreeObserver.OnGlobalLayoutListener.class);
        // The first task is kept so that its kind field can be changed later.
        e_2 first = new e_2(a, frame, view, observer, layout);
        check(first, a_2.class, () -> a_2.f(a, frame, view, observer, layout));

        MediationServiceImpl service = mock(MediationServiceImpl.class);
        c_2 mediated = mock(c_2.class);
        com.applovin.impl.mediation.g_2 parameters = mock(com.applovin.impl.mediation.g_2.class);
        Activity activity = mock(Activity.class);
        com.applovin.impl.mediation.ads.a_2.a_3 listener = mock(com.applovin.impl.mediation.ads.a_2.a_3.class);
        check(new e_2(service, mediated, parameters, activity, listener), MediationServiceImpl.class,
                () -> MediationServiceImpl.c(service, mediated, parameters, activity, listener));

        Ad ad = mock(Ad.class);
        AdCallback callback = mock(AdCallback.class);
        com.chartboost.sdk.impl.b_2 chartboost = mock(com.chartboost.sdk.impl.b_2.class);
        ShowError show = mock(ShowError.class);
        CacheError cache = mock(CacheError.class);
        ClickError click = mock(ClickError.class);
        // All three Chartboost forms expect the same static a on b_2. They differ only in the
        // event name string and the error object, which are passed through as given.
        Class<?> cb = com.chartboost.sdk.impl.b_2.class;
        check(new e_2(ad, callback, "show", show, chartboost), cb, () -> com.chartboost.sdk.impl.b_2.a(ad, callback, "show", show, chartboost));
        check(new e_2(ad, callback, "cache", cache, chartboost), cb, () -> com.chartboost.sdk.impl.b_2.a(ad, callback, "cache", cache, chartboost));
        check(new e_2(ad, callback, "click", click, chartboost), cb, () -> com.chartboost.sdk.impl.b_2.a(ad, callback, "click", click, chartboost));

        FetchOptions options = mock(FetchOptions.class);
        SettableFuture future = mock(SettableFuture.class);
        AdMobAdapter adMob = mock(AdMobAdapter.class);
        // The AdMob and GAM forms take the same argument shape, so only the adapter's type decides
        // which class's helper is expected.
        check(new e_2("p1", activity, options, adMob, future), AdMobAdapter.class, () -> AdMobAdapter.a("p1", activity, options, adMob, future));
        GAMAdapter gam = mock(GAMAdapter.class);
        check(new e_2("p2", activity, options, gam, future), GAMAdapter.class, () -> GAMAdapter.a("p2", activity, options, gam, future));

        h2_2$b_2$a companion = mock(h2_2$b_2$a.class);
        f2_2 f2 = mock(f2_2.class);
        Handler handler = mock(Handler.class);
        h2_2.b_2 owner = mock(h2_2.b_2.class);
        WebView web = mock(WebView.class);
        // The companion of h2_2.b_2 is a separate class, h2_2$b_2$a, and it is both the first
        // value passed and the class expected.
        check(new e_2(companion, f2, handler, owner, web), h2_2$b_2$a.class, () -> h2_2$b_2$a.a(companion, f2, handler, owner, web));

        PersonalizeApiClient client = mock(PersonalizeApiClient.class);
        PersonalizeRequest request = mock(PersonalizeRequest.class);
        PersonalizeApiClient.OnCompleteListener done = mock(PersonalizeApiClient.OnCompleteListener.class);
        check(new e_2(client, "url", request, handler, done), PersonalizeApiClient.class, () -> PersonalizeApiClient.a(client, "url", request, handler, done));

        Context context = mock(Context.class);
        f_2 f = mock(f_2.class);
        t_2 t = mock(t_2.class);
        g_2 g = mock(g_2.class);
        // Here the helper's class, f_2, is the third value passed, not the first.
        check(new e_2(context, "name", f, t, g), f_2.class, () -> f_2.d(context, "name", f, t, g));

        // Reflection rewrites the kind stored on an already built task, so no constructor is
        // needed to produce an unmatched kind.
        Field kind = e_2.class.getField("a_5");
        kind.setAccessible(true);
        // -1 and 10 are used as kinds that match no form. Running the task with either must reach
        // no helper, and the checkNothingMore below confirms that.
        for (int outside : new int[] {-1, 10}) {
            kind.setInt(first, outside);
            first.run();
        }
        checkNothingMore();
    }
}
