/*
 * Pairs a b_2 controller with an AdMetaInfo in a Runnable; when run, the kind given at
 * construction selects one of two static b_2 methods to receive both.
 */
package ad.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class BannerMetaInfoTask implements Runnable {
    public final int kind;
    public final b_2 controller;
    public final AdMetaInfo metaInfo;

    public BannerMetaInfoTask(b_2 controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        // Kind 0 calls b_2.b and every other value calls b_2.a, so the letter order is the reverse
        // of the kind order.
        switch (kind) {
            case 0:
                b_2.b(controller, metaInfo);
                break;
            default:
                b_2.a(controller, metaInfo);
                break;
        }
    }
}
