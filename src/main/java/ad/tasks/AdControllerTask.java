/*
 * Defers one of three calls on an a_2 controller behind a Runnable, with the kind passed at
 * construction choosing the call that run() makes.
 */
package ad.tasks;

import com.inmobi.ads.controllers.a_2;

public final class AdControllerTask implements Runnable {
    public final int kind;
    public final a_2 controller;

    public AdControllerTask(a_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 are matched exactly; any other value, such as 2 or -5, takes the default
        // branch to a_2.f.b.
        switch (kind) {
            case 0:
                a_2.d(controller);
                break;
            case 1:
                a_2.f.a(controller);
                break;
            default:
                a_2.f.b(controller);
                break;
        }
    }
}
