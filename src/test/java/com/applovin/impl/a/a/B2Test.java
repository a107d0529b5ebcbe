/*
 * Checks the b_2 click listener, which wraps one target and, on onClick, passes the clicked View
 * to a handler chosen by the target's type. Most kinds are checked through StaticMocks by
 * expecting a static helper on a named class, called with the target and the view. NativeAd is
 * checked last with a plain Mockito verify, because its handler is the instance method
 * onNativeClick.
 */
package com.applovin.impl.a.a;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.view.View;

import com.applovin.impl.a.a.b.a.c_2;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.draratix.android.sdk.activity.*;
import com.fyber.fairbid.nj;
import com.inmobi.media.g9_2;
import com.inmobi.media.r4_2;
import com.inmobi.media.s7_2;
import com.my.target.h4_2;
import com.my.target.j8_2;
import com.my.target.u6_2;
import com.my.target.v_2;
import com.my.target.w0_2;
import com.ogury.ed.internal.bl;

import kotlin.jvm.functions.Function1;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.CloseableContainer;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import org.junit.Test;

import testing.StaticMocks;

public class B2Test extends StaticMocks {
    /**
     * One view mock is shared by all cases, so every expectation can match the exact instance
     * handed to onClick.
     */
    private final View view = mock(View.class);

    /**
     * Wraps a click as a Runnable, the task form that check takes.
     */
    private Runnable click(b_2 listener) {
        return () -> listener.onClick(view);
    }

    @Test
    public void eachKindHandsTheClickedViewToItsHandler() {
        a_2 a = mock(a_2.class);
        // In each pair, the second argument names the class whose static helper should receive the
        // call, which is not always the target's own class.
        check(click(new b_2(a)), a_2.class, () -> a_2.e(a, view));
        c_2 c = mock(c_2.class);
        check(click(new b_2(c)), c_2.class, () -> c_2.a(c, view));
        com.applovin.impl.adview.activity.b.a_2 ad = mock(com.applovin.impl.adview.activity.b.a_2.class);
        check(click(new b_2(ad)), com.applovin.impl.adview.activity.b.a_2.class, () -> com.applovin.impl.adview.activity.b.a_2.f(ad, view));
        MaxNativeAd max = mock(MaxNativeAd.class);
        // For a MaxNativeAd target, the expected helper is on MaxNativeAdView.
        check(click(new b_2(max)), MaxNativeAdView.class, () -> MaxNativeAdView.b(max, view));
        nj fairBid = mock(nj.class);
        check(click(new b_2(fairBid)), nj.class, () -> nj.a(fairBid, view));
        DraraTixNoOffersActivity noOffers = mock(DraraTixNoOffersActivity.class);
        check(click(new b_2(noOffers)), DraraTixNoOffersActivity.class, () -> DraraTixNoOffersActivity.a(noOffers, view));
        DraraTixVastViewController vast = mock(DraraTixVastViewController.class);
        check(click(new b_2(vast)), DraraTixVastViewController.class, () -> DraraTixVastViewController.a(vast, view));
        DraraTixBaseViewController base = mock(DraraTixBaseViewController.class);
        // A DraraTixBaseViewController click is expected on c0_2, not on the controller's class.
        check(click(new b_2(base)), c0_2.class, () -> c0_2.a(base, view));
        Function1 function = mock(Function1.class);
        // A Kotlin Function1 target is expected on d_2 in the graphics package.
        check(click(new b_2(function)), com.draratix.android.sdk.graphics.d_2.class, () -> com.draratix.android.sdk.graphics.d_2.a(function, view));
        g9_2 g9 = mock(g9_2.class);
        check(click(new b_2(g9)), g9_2.class, () -> g9_2.a(g9, view));
        r4_2 r4 = mock(r4_2.class);
        check(click(new b_2(r4)), r4_2.class, () -> r4_2.a(r4, view));
        s7_2 s7 = mock(s7_2.class);
        check(click(new b_2(s7)), s7_2.class, () -> s7_2.a(s7, view));
        com.my.target.d_2 d = mock(com.my.target.d_2.class);
        check(click(new b_2(d)), com.my.target.d_2.class, () -> com.my.target.d_2.a(d, view));
        h4_2 h4 = mock(h4_2.class);
        check(click(new b_2(h4)), h4_2.class, () -> h4_2.a(h4, view));
        j8_2 j8 = mock(j8_2.class);
        check(click(new b_2(j8)), j8_2.class, () -> j8_2.a(j8, view));
        u6_2 u6 = mock(u6_2.class);
        // Helper names vary by target: u6_2 expects b, bl expects c, MRAIDView expects b, and most
        // others expect a.
        check(click(new b_2(u6)), u6_2.class, () -> u6_2.b(u6, view));
        v_2 v = mock(v_2.class);
        check(click(new b_2(v)), v_2.class, () -> v_2.a(v, view));
        w0_2 w0 = mock(w0_2.class);
        check(click(new b_2(w0)), w0_2.class, () -> w0_2.a(w0, view));
        bl ogury = mock(bl.class);
        check(click(new b_2(ogury)), bl.class, () -> bl.c(ogury, view));
        MRAIDView mraid = mock(MRAIDView.class);
        check(click(new b_2(mraid)), MRAIDView.class, () -> MRAIDView.b(mraid, view));
        CloseableContainer container = mock(CloseableContainer.class);
        check(click(new b_2(container)), CloseableContainer.class, () -> CloseableContainer.a(container, view));
        ViewControllerVast vastController = mock(ViewControllerVast.class);
        check(click(new b_2(vastController)), ViewControllerVast.class, () -> ViewControllerVast.a(vastController, view));
        // This closes the static expectations before the NativeAd case, which is verified directly
        // on its mock.
        checkNothingMore();
        NativeAd nativeAd = mock(NativeAd.class);
        click(new b_2(nativeAd)).run();
        // NativeAd gets the view through its own instance method instead of a static helper.
        verify(nativeAd).onNativeClick(view);
    }
}
