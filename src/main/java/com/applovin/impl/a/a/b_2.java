/*
 * Lets one listener class stand in for many click handlers. Each constructor stores one target and
 * a tag from 0 to 22 for its type. onClick switches on that tag, casts the target back and passes
 * it, with the clicked view, to that type's handler. Java picks the constructor from the
 * argument's compile-time type, so the handler follows the declared type of the expression passed
 * in, not the object's runtime class. Both fields are final, so a listener keeps the same target
 * for its whole life.
 */
package com.applovin.impl.a.a;

import android.view.View;

import com.applovin.impl.a.a.b.a.c_2;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.fyber.fairbid.nj;
import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixNoOffersActivity;
import com.draratix.android.sdk.activity.DraraTixVastViewController;
import com.draratix.android.sdk.activity.c0_2;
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

/**
 * Click listener that forwards the clicked view together with its stored target to one of
 * several static handlers, chosen by {@code a}.
 */
public final class b_2 implements View.OnClickListener {

  /**
   * Tag in 0..22, one value per constructor. onClick reads it to choose the cast and handler that
   * fit b.
   */
  public final int a;
  /**
   * Target passed on with the view. Its runtime type always fits the tag, because the same
   * constructor sets both.
   */
  public final Object b;

  /**
   * Tags are assigned in order from here on: 0 for a_2 up to 22 for ViewControllerVast. A new
   * constructor needs its own tag and a matching case in onClick.
   */
  public b_2(final a_2 target) {
    this.a = 0;
    this.b = target;
  }

  public b_2(final c_2 target) {
    this.a = 1;
    this.b = target;
  }

  public b_2(final com.applovin.impl.adview.activity.b.a_2 target) {
    this.a = 2;
    this.b = target;
  }

  public b_2(final MaxNativeAd target) {
    this.a = 3;
    this.b = target;
  }

  public b_2(final nj target) {
    this.a = 4;
    this.b = target;
  }

  public b_2(final DraraTixNoOffersActivity target) {
    this.a = 5;
    this.b = target;
  }

  public b_2(final DraraTixVastViewController target) {
    this.a = 6;
    this.b = target;
  }

  public b_2(final DraraTixBaseViewController target) {
    this.a = 7;
    this.b = target;
  }

  /**
   * The parameter is the raw Function1 interface, so a function of any argument and result types
   * gets tag 8.
   */
  public b_2(final Function1 target) {
    this.a = 8;
    this.b = target;
  }

  public b_2(final g9_2 target) {
    this.a = 9;
    this.b = target;
  }

  public b_2(final r4_2 target) {
    this.a = 10;
    this.b = target;
  }

  public b_2(final s7_2 target) {
    this.a = 11;
    this.b = target;
  }

  public b_2(final com.my.target.d_2 target) {
    this.a = 12;
    this.b = target;
  }

  public b_2(final h4_2 target) {
    this.a = 13;
    this.b = target;
  }

  public b_2(final j8_2 target) {
    this.a = 14;
    this.b = target;
  }

  public b_2(final u6_2 target) {
    this.a = 15;
    this.b = target;
  }

  public b_2(final v_2 target) {
    this.a = 16;
    this.b = target;
  }

  public b_2(final w0_2 target) {
    this.a = 17;
    this.b = target;
  }

  public b_2(final bl target) {
    this.a = 18;
    this.b = target;
  }

  public b_2(final NativeAd target) {
    this.a = 19;
    this.b = target;
  }

  public b_2(final MRAIDView target) {
    this.a = 20;
    this.b = target;
  }

  public b_2(final CloseableContainer target) {
    this.a = 21;
    this.b = target;
  }

  public b_2(final ViewControllerVast target) {
    this.a = 22;
    this.b = target;
  }

  @Override
  public final void onClick(final View view) {
    // Each case casts b to the type its constructor took. The cases run in tag order.
    switch (a) {
      case 0: a_2.e((a_2) b, view);
              break;
      case 1: c_2.a((c_2) b, view);
              break;
      case 2: com.applovin.impl.adview.activity.b.a_2.f((com.applovin.impl.adview.activity.b.a_2) b, view);
              break;
      // A MaxNativeAd target is handled by a static method of MaxNativeAdView, not by its own
      // class.
      case 3: MaxNativeAdView.b((MaxNativeAd) b, view);
              break;
      case 4: nj.a((nj) b, view);
              break;
      case 5: DraraTixNoOffersActivity.a((DraraTixNoOffersActivity) b, view);
              break;
      case 6: DraraTixVastViewController.a((DraraTixVastViewController) b, view);
              break;
      // A DraraTixBaseViewController target is handled by c0_2, not by its own class.
      case 7: c0_2.a((DraraTixBaseViewController) b, view);
              break;
      // A Function1 target is handled by the graphics d_2 helper, not by the function itself.
      case 8: com.draratix.android.sdk.graphics.d_2.a((Function1) b, view);
              break;
      case 9: g9_2.a((g9_2) b, view);
              break;
      case 10: r4_2.a((r4_2) b, view);
               break;
      case 11: s7_2.a((s7_2) b, view);
               break;
      case 12: com.my.target.d_2.a((com.my.target.d_2) b, view);
               break;
      case 13: h4_2.a((h4_2) b, view);
               break;
      case 14: j8_2.a((j8_2) b, view);
               break;
      case 15: u6_2.b((u6_2) b, view);
                break;
      case 16: v_2.a((v_2) b, view);
               break;
      case 17: w0_2.a((w0_2) b, view);
               break;
      case 18: bl.c((bl) b, view);
               break;
      // Tag 19 is the one case that calls an instance method on the target itself, not a static
      // handler.
      case 19: ((NativeAd) b).onNativeClick(view);
               break;
      case 20: MRAIDView.b((MRAIDView) b, view);
               break;
      case 21: CloseableContainer.a((CloseableContainer) b, view);
               break;
      // Reached only with tag 22 from the ViewControllerVast constructor, because every lower tag
      // has its own case.
      default: ViewControllerVast.a((ViewControllerVast) b, view);
    }
  }
}
