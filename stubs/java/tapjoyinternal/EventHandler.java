// Stand-in for Tapjoy's event handler.
package tapjoyinternal;

public interface EventHandler {
    void handle(Event event);
}
