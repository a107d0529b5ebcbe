/*
 * Packs five values into a Runnable so that a five-argument static callback can run later with
 * them. Each constructor records a tag from 0 to 9 in a_5 and stores its five arguments in b to f
 * in the order given. run() switches on the tag, casts each field back to the type that
 * constructor declared and passes all five, in the same order, to one static method. The fields
 * are final, so every run of an instance makes the same call with the same objects.
 */
package com.applovin.impl.a.a;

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

/**
 * Runnable that passes its five stored values on to one of several static callbacks,
 * chosen by {@code a_5}.
 */
public final class e_2 implements Runnable {

  /**
   * Tag from 0 to 9, fixed by the constructor. run() has no default, so these are the only values
   * that lead to a call.
   */
  public final int a_5;
  /**
   * b to f keep the constructor's argument order, and run() passes them on in that order.
   */
  public final Object b;
  public final Object c;
  public final Object d;
  public final Object e;
  public final Object f;

  public e_2(final a_2 first, final FrameLayout second, final View third, final ViewTreeObserver fourth, final ViewTreeObserver.OnGlobalLayoutListener fifth) {
    this.a_5 = 0;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final MediationServiceImpl first, final c_2 second, final com.applovin.impl.mediation.g_2 third, final Activity fourth, final com.applovin.impl.mediation.ads.a_2.a_3 fifth) {
    this.a_5 = 1;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  /**
   * Tags 2, 3 and 4 differ only in the error type in the fourth slot. The tag keeps them apart, so
   * run() can cast e to ShowError, CacheError or ClickError.
   */
  public e_2(final Ad first, final AdCallback second, final String third, final ShowError fourth, final com.chartboost.sdk.impl.b_2 fifth) {
    this.a_5 = 2;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final Ad first, final AdCallback second, final String third, final CacheError fourth, final com.chartboost.sdk.impl.b_2 fifth) {
    this.a_5 = 3;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final Ad first, final AdCallback second, final String third, final ClickError fourth, final com.chartboost.sdk.impl.b_2 fifth) {
    this.a_5 = 4;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  /**
   * Tags 5 and 6 have the same shape and differ only in the adapter class held in e. That class
   * also decides which static method run() calls.
   */
  public e_2(final String first, final Activity second, final FetchOptions third, final AdMobAdapter fourth, final SettableFuture fifth) {
    this.a_5 = 5;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final String first, final Activity second, final FetchOptions third, final GAMAdapter fourth, final SettableFuture fifth) {
    this.a_5 = 6;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final h2_2$b_2$a first, final f2_2 second, final Handler third, final h2_2.b_2 fourth, final WebView fifth) {
    this.a_5 = 7;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  /**
   * Tag 8 stores a Handler and a completion listener next to the request. run() only forwards them
   * to the client's static a.
   */
  public e_2(final PersonalizeApiClient first, final String second, final PersonalizeRequest third, final Handler fourth, final PersonalizeApiClient.OnCompleteListener fifth) {
    this.a_5 = 8;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  public e_2(final Context first, final String second, final f_2 third, final t_2 fourth, final g_2 fifth) {
    this.a_5 = 9;

    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
  }

  @Override
  public final void run() {
    // The cases are not in tag order. A switch matches by value, so their order does not change
    // which branch runs.
    switch (a_5) {
      case 5: AdMobAdapter.a((String) b, (Activity) c, (FetchOptions) d, (AdMobAdapter) e, (SettableFuture) f);
              break;
      case 6: GAMAdapter.a((String) b, (Activity) c, (FetchOptions) d, (GAMAdapter) e, (SettableFuture) f);
              break;
      // The three calls to b_2.a share one name. The compiler picks the overload from the cast on
      // e, so that cast decides which handler runs.
      case 2: com.chartboost.sdk.impl.b_2.a((Ad) b, (AdCallback) c, (String) d, (ShowError) e, (com.chartboost.sdk.impl.b_2) f);
              break;
      case 3: com.chartboost.sdk.impl.b_2.a((Ad) b, (AdCallback) c, (String) d, (CacheError) e, (com.chartboost.sdk.impl.b_2) f);
              break;
      case 4: com.chartboost.sdk.impl.b_2.a((Ad) b, (AdCallback) c, (String) d, (ClickError) e, (com.chartboost.sdk.impl.b_2) f);
              break;
      case 8: PersonalizeApiClient.a((PersonalizeApiClient) b, (String) c, (PersonalizeRequest) d, (Handler) e, (PersonalizeApiClient.OnCompleteListener) f);
              break;
      case 1: MediationServiceImpl.c((MediationServiceImpl) b, (c_2) c, (com.applovin.impl.mediation.g_2) d, (Activity) e, (com.applovin.impl.mediation.ads.a_2.a_3) f);
              break;
      case 7: h2_2$b_2$a.a((h2_2$b_2$a) b, (f2_2) c, (Handler) d, (h2_2.b_2) e, (WebView) f);
              break;
      // Here the f_2 value is the third argument, after the Context and the String, and f_2's
      // static d is called rather than a method on that value.
      case 9: f_2.d((Context) b, (String) c, (f_2) d, (t_2) e, (g_2) f);
              break;
      // Tag 0 is matched last but belongs to the first constructor. It passes on the layout, view,
      // observer and layout listener that constructor stored.
      case 0: a_2.f((a_2) b, (FrameLayout) c, (View) d, (ViewTreeObserver) e, (ViewTreeObserver.OnGlobalLayoutListener) f);
    }
  }
}
