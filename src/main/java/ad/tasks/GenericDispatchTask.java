/*
 * Folds many unrelated deferred callbacks into one Runnable type. Each constructor overload stores
 * its single argument as an untyped payload and fixes a kind code from 0 to 29. run() then
 * switches on that code, casts the payload back to the type that constructor accepted and passes
 * it to the matching static method. Both fields are final and are written only by constructors, so
 * a task's target cannot change after it is created. Adding a target needs a new overload with an
 * unused code and a matching case in run().
 */
package ad.tasks;

import android.webkit.WebView;

import com.inmobi.ads.controllers.b_2;
import com.inmobi.media.a1_2;
import com.inmobi.media.a_2;
import com.inmobi.media.cb_2;
import com.inmobi.media.g_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h9_2;
import com.inmobi.media.id_2;
import com.inmobi.media.j1_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.m4_2;
import com.inmobi.media.od_2;
import com.inmobi.media.q7_2;
import com.inmobi.media.qc_2;
import com.inmobi.media.s0_2;
import com.inmobi.media.v1_2;
import com.inmobi.media.w2_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.wd_2;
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

// Each constructor sets the kind that picks the callback run() invokes with the payload.
public final class GenericDispatchTask implements Runnable {
    /**
     * Holds a dispatch code from 0 to 29. Only the constructors write it, so it always agrees with
     * the payload's runtime type.
     */
    public final int kind;
    /**
     * Stored as Object so one field serves every overload. run() relies on kind to know which cast
     * is valid, and a mismatched pair would throw ClassCastException.
     */
    public final Object payload;

    /**
     * Every overload takes one reference argument, so an uncast null literal is ambiguous and does
     * not compile. Callers must cast to select a kind.
     */
    public GenericDispatchTask(b_2 controller) {
        kind = 0;
        payload = controller;
    }

    public GenericDispatchTask(a_2 controller) {
        kind = 1;
        payload = controller;
    }

    public GenericDispatchTask(g_2 interstitial) {
        kind = 2;
        payload = interstitial;
    }

    /**
     * Any String argument selects kind 3, empty strings included.
     */
    public GenericDispatchTask(String filePath) {
        kind = 3;
        payload = filePath;
    }

    public GenericDispatchTask(cb_2 event) {
        kind = 4;
        payload = event;
    }

    public GenericDispatchTask(WebView view) {
        kind = 5;
        payload = view;
    }

    public GenericDispatchTask(h9_2 request) {
        kind = 6;
        payload = request;
    }

    public GenericDispatchTask(id_2 request) {
        kind = 7;
        payload = request;
    }

    public GenericDispatchTask(j1_2 request) {
        kind = 8;
        payload = request;
    }

    public GenericDispatchTask(l0_2 cache) {
        kind = 9;
        payload = cache;
    }

    public GenericDispatchTask(m4_2 cache) {
        kind = 10;
        payload = cache;
    }

    public GenericDispatchTask(od_2 request) {
        kind = 11;
        payload = request;
    }

    public GenericDispatchTask(q7_2 request) {
        kind = 12;
        payload = request;
    }

    /**
     * Takes a raw Map, so a Map of any key and value types selects kind 13.
     */
    public GenericDispatchTask(Map parameters) {
        kind = 13;
        payload = parameters;
    }

    public GenericDispatchTask(s0_2 request) {
        kind = 14;
        payload = request;
    }

    public GenericDispatchTask(v1_2 request) {
        kind = 15;
        payload = request;
    }

    public GenericDispatchTask(w2_2 cache) {
        kind = 16;
        payload = cache;
    }

    public GenericDispatchTask(w5_2 request) {
        kind = 17;
        payload = request;
    }

    public GenericDispatchTask(wd_2 request) {
        kind = 18;
        payload = request;
    }

    public GenericDispatchTask(InMobiUnifiedIdInterface callback) {
        kind = 19;
        payload = callback;
    }

    public GenericDispatchTask(InMobiUserDataModel model) {
        kind = 20;
        payload = model;
    }

    public GenericDispatchTask(CountDownLatch latch) {
        kind = 21;
        payload = latch;
    }

    public GenericDispatchTask(kc_2 request) {
        kind = 22;
        payload = request;
    }

    public GenericDispatchTask(a7_2 request) {
        kind = 23;
        payload = request;
    }

    /**
     * kc_2 and its nested type kc_2.b are distinct parameter types, so they map to the separate
     * codes 22 and 24.
     */
    public GenericDispatchTask(kc_2.b request) {
        kind = 24;
        payload = request;
    }

    public GenericDispatchTask(LevelPlayNativeAd ad) {
        kind = 25;
        payload = ad;
    }

    public GenericDispatchTask(o9_2 request) {
        kind = 26;
        payload = request;
    }

    public GenericDispatchTask(xb_2 request) {
        kind = 27;
        payload = request;
    }

    public GenericDispatchTask(QuackContext context) {
        kind = 28;
        payload = context;
    }

    /**
     * Code 29 has no explicit case in run() and is handled by the default branch.
     */
    public GenericDispatchTask(b8_2 listener) {
        kind = 29;
        payload = listener;
    }

    @Override
    public void run() {
        // Each case undoes the constructor pairing. Because codes and types are only ever paired
        // inside constructors, every cast succeeds for any instance built through them.
        switch (kind) {
            case 0:
                b_2.a((b_2) payload);
                break;
            case 1:
                a_2.b((a_2) payload);
                break;
            case 2:
                // Kinds 2 and 3 both call static methods on a1_2, a type no constructor accepts.
                // The g_2 or String payload is the argument.
                a1_2.b((g_2) payload);
                break;
            case 3:
                a1_2.c((String) payload);
                break;
            case 4:
                cb_2.a((cb_2) payload);
                break;
            case 5:
                // The WebView is passed to a handler reached through a nested member chain of
                // h2_2, not to a method on the view itself.
                h2_2.b_2.a.a((WebView) payload);
                break;
            case 6:
                h9_2.a((h9_2) payload);
                break;
            case 7:
                id_2.a((id_2) payload);
                break;
            case 8:
                j1_2.a((j1_2) payload);
                break;
            case 9:
                l0_2.c.a((l0_2) payload);
                break;
            case 10:
                m4_2.a((m4_2) payload);
                break;
            case 11:
                od_2.a((od_2) payload);
                break;
            case 12:
                q7_2.a((q7_2) payload);
                break;
            case 13:
                // The Map payload goes to qc_2, another type with no constructor overload here.
                qc_2.a((Map) payload);
                break;
            case 14:
                s0_2.a((s0_2) payload);
                break;
            case 15:
                v1_2.a((v1_2) payload);
                break;
            case 16:
                w2_2.a((w2_2) payload);
                break;
            case 17:
                w5_2.a((w5_2) payload);
                break;
            case 18:
                wd_2.a((wd_2) payload);
                break;
            case 19:
                // Kinds 19 and 20 both target InMobiUnifiedIdService, using different static
                // methods for the callback and the user data model.
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) payload);
                break;
            case 20:
                InMobiUnifiedIdService.a((InMobiUserDataModel) payload);
                break;
            case 21:
                // The latch is handed to IronSourceThreadManager.c rather than counted down here.
                IronSourceThreadManager.c((CountDownLatch) payload);
                break;
            case 22:
                kc_2.f((kc_2) payload);
                break;
            case 23:
                // Kinds 22 and 23 both call kc_2 static methods, even though kind 23's payload is
                // an a7_2.
                kc_2.g((a7_2) payload);
                break;
            case 24:
                kc_2.b.b((kc_2.b) payload);
                break;
            case 25:
                LevelPlayNativeAd.d((LevelPlayNativeAd) payload);
                break;
            case 26:
                o9_2.P((o9_2) payload);
                break;
            case 27:
                xb_2.b((xb_2) payload);
                break;
            case 28:
                ((QuackContext) payload).runPostInvocation();
                break;
            default:
                // Since constructors only produce codes 0 to 29, only code 29 arrives here.
                b8_2.b((b8_2) payload);
                break;
        }
    }
}
