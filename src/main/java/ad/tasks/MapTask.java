/*
 * Pairs an e_2 controller with a raw Map so that one of two static e_2 methods can be called with
 * both later. The kind fixed at construction decides which.
 */
package ad.tasks;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class MapTask implements Runnable {
    public final int kind;
    public final e_2 controller;
    public final Map map;

    public MapTask(e_2 controller, Map map, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void run() {
        // Kind 0 calls e_2.q; every other value calls e_2.r with the same controller and map.
        switch (kind) {
            case 0:
                e_2.q(controller, map);
                break;
            default:
                e_2.r(controller, map);
                break;
        }
    }
}
