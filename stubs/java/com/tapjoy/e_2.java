// Stand-in for Tapjoy's action that hands an event to its handler f.
package com.tapjoy;

public final class e_2 {
    public final tapjoyinternal.EventHandler f;

    public e_2(tapjoyinternal.EventHandler f) {
        this.f = f;
    }
}
