package compat;

import java.util.concurrent.atomic.AtomicReference;

/** The asset-pack runtime: holds the cleaner of its pack storage. */
public final class CyneNexRuntime {
    public static final AtomicReference instanceRef = new AtomicReference();
    public final app.cynenex.PackStorageCleaner storage;

    public CyneNexRuntime(app.cynenex.PackStorageCleaner storage) {
        this.storage = storage;
    }
}
