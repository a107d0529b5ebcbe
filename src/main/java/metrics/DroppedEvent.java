package metrics;

// An event left out of an upload.
public final class DroppedEvent {
    public enum Reason {
        INVALID_PAYLOD
    }
}
