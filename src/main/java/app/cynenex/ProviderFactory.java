/*
 * Provides one of three objects picked by kind from a single source provider. Kinds 0 and 1 wrap
 * the c_2 from source in a new PackStorageCleaner or PackStorageMonitor on each call, and any
 * other kind returns AppModule.provide for the source's context.
 */
package app.cynenex;

public final class ProviderFactory implements internal.Provider {
    public final internal.Provider source;
    // Selects which object get() builds.
    public final int kind;

    public ProviderFactory(internal.Provider source, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.source = source;
                return;
            }
            this.source = source;
            return;
        }
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) source.get();
                return new PackStorageCleaner(packs);
            }
            case 1: {
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) source.get();
                return new PackStorageMonitor(packs);
            }
            default: {
                // In this branch the source is cast to ContextProvider directly rather than
                // queried with get().
                ContextProvider module = (ContextProvider) source;
                return AppModule.provide(module.context());
            }
        }
    }
}
