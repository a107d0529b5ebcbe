/*
 * A status event that carries an error code, a byte count and a name, and always passes 1 as the
 * base event's third argument.
 */
package app.cynenex;

public final class StorageEntry extends events.StatusEvent {
    public final int errorCode;
    public final long bytes;
    public final String name;

    public StorageEntry(int code, String pattern, int errorCode, long bytes, String name) {
        super(code, pattern, 1);
        this.errorCode = errorCode;
        this.bytes = bytes;
        this.name = name;
    }
}
