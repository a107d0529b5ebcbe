/*
 * Defers one of three static e_2 calls on a controller, selected by the kind given at construction
 * when run() executes.
 */
package ad.tasks;

import com.inmobi.ads.controllers.e_2;

public final class ManagerTask implements Runnable {
    public final int kind;
    public final e_2 controller;

    public ManagerTask(e_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 are explicit; any other value, such as 2, runs e_2.u.
        switch (kind) {
            case 0:
                e_2.s(controller);
                break;
            case 1:
                e_2.n(controller);
                break;
            default:
                e_2.u(controller);
                break;
        }
    }
}
