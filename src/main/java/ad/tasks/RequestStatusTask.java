/*
 * Carries an e_2 controller and an InMobiAdRequestStatus in a Runnable. When run, the kind chosen
 * at construction picks one of two static e_2 methods to receive both.
 */
package ad.tasks;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

public final class RequestStatusTask implements Runnable {
    public final int kind;
    public final e_2 controller;
    public final InMobiAdRequestStatus status;

    public RequestStatusTask(e_2 controller, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.status = status;
    }

    @Override
    public void run() {
        // Kind 0 calls e_2.p; any other value, including negatives, calls e_2.j.
        switch (kind) {
            case 0:
                e_2.p(controller, status);
                break;
            default:
                e_2.j(controller, status);
                break;
        }
    }
}
