package compat;

/** The asset-pack runtime: holds the cleaner of its pack storage. */
public final class CyneNexRuntime {
    public final app.cynenex.PackStorageCleaner storage;

    public CyneNexRuntime(app.cynenex.PackStorageCleaner storage) {
        this.storage = storage;
    }
}
