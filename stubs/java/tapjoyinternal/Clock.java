// Stand-in for Tapjoy's clock.
package tapjoyinternal;

public final class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
