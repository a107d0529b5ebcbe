package guard;

public final class SyncGuard {
    // A unit of work run under the guard.
    public interface Section {
        Object execute();
    }
}
