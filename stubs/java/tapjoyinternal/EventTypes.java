// Stand-in for Tapjoy's event types, with its Kotlin companion.
package tapjoyinternal;

public final class EventTypes {
    public static final EventTypes Companion = new EventTypes();
}
