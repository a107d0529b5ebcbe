package events;

/** A status with its code, message pattern and count. */
public class StatusEvent {
    public final int code;
    public final String pattern;
    public final int count;

    public StatusEvent(int code, String pattern, int count) {
        this.code = code;
        this.pattern = pattern;
        this.count = count;
    }
}
