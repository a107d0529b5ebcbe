/*
 * Wraps a d_2 controller in a Runnable whose kind, set once at construction, selects one of three
 * static d_2 calls that run() makes on it.
 */
package ad.tasks;

import com.inmobi.ads.controllers.d_2;

public final class ControllerTask implements Runnable {
    public final int kind;
    public final d_2 controller;

    public ControllerTask(d_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 pick d_2.A and d_2.D; anything else, for example 2, goes to d_2.C.
        switch (kind) {
            case 0:
                d_2.A(controller);
                break;
            case 1:
                d_2.D(controller);
                break;
            default:
                d_2.C(controller);
                break;
        }
    }
}
