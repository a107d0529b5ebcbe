/*
 * Binds a c_2 controller to an AdMetaInfo so that one of two static c_2 methods can be called with
 * both later. The kind chosen at construction selects which one.
 */
package ad.tasks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c_2;

public final class AdMetaInfoTask implements Runnable {
    public final int kind;
    public final c_2 controller;
    public final AdMetaInfo metaInfo;

    public AdMetaInfoTask(c_2 controller, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.metaInfo = metaInfo;
    }

    @Override
    public void run() {
        // Kind 0 calls c_2.z; every other kind value reaches c_2.A with the same two arguments.
        switch (kind) {
            case 0:
                c_2.z(controller, metaInfo);
                break;
            default:
                c_2.A(controller, metaInfo);
                break;
        }
    }
}
