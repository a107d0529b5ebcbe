package app.cynenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The registry of installed packs: each report replaces the packs it holds. */
public final class InstalledPackReporter {
    public final Map<Object, Object> packs = new ConcurrentHashMap<>();

    public tasks.AsyncResult report(Map details) {
        packs.clear();
        packs.putAll(details);
        tasks.AsyncResultImpl result = new tasks.AsyncResultImpl();
        result.setResult(details);
        return result;
    }
}
