package app.cynenex;

/** What CleanupTask needs to scan the installed packs: the storage, the registry and the executor. */
public final class InstalledPackScanner {
    public final com.google.android.play.core.assetpacks.c_2 storage;
    public final internal.Provider reporterProvider;
    public final internal.Provider executorProvider;

    public InstalledPackScanner(com.google.android.play.core.assetpacks.c_2 storage, internal.Provider reporterProvider,
            internal.Provider executorProvider) {
        this.storage = storage;
        this.reporterProvider = reporterProvider;
        this.executorProvider = executorProvider;
    }
}
