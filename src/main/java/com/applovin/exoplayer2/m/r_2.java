/*
 * Bundles a target, one argument and a long into a Runnable so that a static callback can run
 * later with them. Each constructor writes a fixed tag into a and fills b, c and d. run() switches
 * on that tag, casts the stored objects back to the types that constructor accepted and calls one
 * handler. The fields are final, so every run of an instance makes the same call with the same
 * values.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.my.tracker.ads.AdEvent;
import com.my.tracker.miniapps.MiniAppEvent;

import java.util.concurrent.TimeUnit;

import r7.y_2;

/**
 * Runnable that passes its stored target, argument and long value on to one of several
 * static callbacks, chosen by {@code a}.
 */
public final class r_2 implements Runnable {

  /**
   * Tag set once by each constructor, 0 to 6 in declaration order. run() relies on it to know
   * which types b and c hold.
   */
  public final int a;

  public final Object b;
  /**
   * Argument for the handler. For tag 2 it holds the TimeUnit rather than a payload.
   */
  public final Object c;
  /**
   * Long passed on unchanged. Tag 2 reads it as a timeout in c's unit.
   */
  public final long d;

  @Override
  public final void run() {
    switch (a) {
      case 0: n_2.a_2.h((n_2.a_2) b, c, d);
              break;
      case 1: com.applovin.impl.adview.q_2.c((com.applovin.impl.adview.q_2) b, (Context) c, d);
              break;
      // The call takes the long before the unit, which is the reverse of how c and d are listed in
      // the fields. A timeout of 5 with SECONDS is passed as (future, 5, SECONDS).
      case 2: com.fyber.fairbid.common.concurrency.a_2.a((SettableFuture) b, d, (TimeUnit) c);
              break;
      case 3: {
                com.google.android.exoplayer2.video.d_2 delegate = ((com.google.android.exoplayer2.video.d_2.a_2) b).b;
                // reads y_2's static field, which also makes sure that class is initialized
                int ignored = y_2.a;
                // Runs on the delegate taken from the wrapper in b, not on the wrapper itself.
                delegate.j(c, d);
              }
              break;
      case 4: com.my.tracker.obfuscated.m_2.b((com.my.tracker.obfuscated.m_2) b, (AdEvent) c, d);
              break;
      case 5: com.my.tracker.obfuscated.m_2.A((com.my.tracker.obfuscated.m_2) b, (String) c, d);
              break;
      // Only tag 6 reaches here, because tags 0 to 5 each have their own case and only the
      // MiniAppEvent constructor sets 6.
      default: com.my.tracker.obfuscated.m_2.m((com.my.tracker.obfuscated.m_2) b, (MiniAppEvent) c, d);
              break;
    }
  }

  public r_2(final n_2.a_2 target, final Object argument, final long delayMillis) {
    this.a = 0;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }

  public r_2(final com.applovin.impl.adview.q_2 target, final Context argument, final long delayMillis) {
    this.a = 1;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }

  /**
   * The parameter order differs from the other constructors. The long is read in the given unit,
   * which need not be milliseconds.
   */
  public r_2(final SettableFuture target, final long timeout, final TimeUnit unit) {
    this.a = 2;

    this.b = target;
    this.d = timeout;
    this.c = unit;
  }

  public r_2(final com.google.android.exoplayer2.video.d_2.a_2 target, final Object argument, final long delayMillis) {
    this.a = 3;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }

  public r_2(final com.my.tracker.obfuscated.m_2 target, final AdEvent argument, final long delayMillis) {
    this.a = 4;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }

  public r_2(final com.my.tracker.obfuscated.m_2 target, final String argument, final long delayMillis) {
    this.a = 5;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }

  public r_2(final com.my.tracker.obfuscated.m_2 target, final MiniAppEvent argument, final long delayMillis) {
    this.a = 6;

    this.b = target;
    this.c = argument;
    this.d = delayMillis;
  }
}
