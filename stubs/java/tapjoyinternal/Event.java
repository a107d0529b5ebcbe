// Stand-in for Tapjoy's event type.
package tapjoyinternal;

public enum Event {
    DEFAULT
}
