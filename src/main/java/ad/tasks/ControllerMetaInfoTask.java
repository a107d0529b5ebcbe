/*
 * Carries a d_2 controller and an AdMetaInfo inside a Runnable. On run, the kind fixed at
 * construction decides which of two static d_2 methods gets both values.
 */
package ad.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d_2;

public final class ControllerMetaInfoTask implements Runnable {
    public final int kind;
    public final d_2 controller;
    public final AdMetaInfo metaInfo;

    public ControllerMetaInfoTask(d_2 controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        // Kind 0 calls d_2.B; any other value, including negatives, calls d_2.z.
        switch (kind) {
            case 0:
                d_2.B(controller, metaInfo);
                break;
            default:
                d_2.z(controller, metaInfo);
                break;
        }
    }
}
