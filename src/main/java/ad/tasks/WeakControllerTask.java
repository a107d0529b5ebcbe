/*
 * Holds an a_2 controller both directly and through a WeakReference, and passes both unchanged to
 * one of two handlers on a_2.k chosen by kind.
 */
package ad.tasks;

import com.inmobi.ads.controllers.a_2;

import java.lang.ref.WeakReference;

public final class WeakControllerTask implements Runnable {
    public final a_2 controller;
    /**
     * The referent of a WeakReference may be cleared by garbage collection before run() executes.
     * The handler receives the reference itself, not its target.
     */
    public final WeakReference controllerRef;
    public final int kind;

    public WeakControllerTask(a_2 controller, WeakReference controllerRef, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.controllerRef = controllerRef;
    }

    @Override
    public void run() {
        // Kind 0 calls a_2.k.a; any other value calls a_2.k.b.
        switch (this.kind) {
            case 0:
                a_2.k.a(this.controller, this.controllerRef);
                break;
            default:
                a_2.k.b(this.controller, this.controllerRef);
                break;
        }
    }
}
