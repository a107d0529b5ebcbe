/*
 * Packages an a_2 controller and a cb_2 event into a Runnable so the call can be run later. The
 * kind, fixed at construction, picks which of two static a_2 methods receives them.
 */
package ad.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.cb_2;

public final class AdControllerEventTask implements Runnable {
    public final int kind;
    public final a_2 controller;
    public final cb_2 event;

    public AdControllerEventTask(a_2 controller, cb_2 event, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.event = event;
    }

    @Override
    public void run() {
        // Only kind 0 reaches a_2.b; every other value, including 1 or -1, falls to a_2.c.
        switch (kind) {
            case 0:
                a_2.b(controller, event);
                break;
            default:
                a_2.c(controller, event);
                break;
        }
    }
}
