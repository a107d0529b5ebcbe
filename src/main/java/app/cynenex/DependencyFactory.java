/*
 * Provides one of three objects, chosen by kind, and builds each one from four other providers on
 * every get() call. Kind 0 builds a PackManager, kind 1 builds a DirectorySetup whose second and
 * fourth inputs are passed as lazy values, and any other kind builds an ExtractionPipeline. What
 * each provider slot must supply depends on kind, so callers have to pass them in the order the
 * chosen branch expects.
 */
package app.cynenex;

import android.content.Context;

public final class DependencyFactory implements internal.Provider {
    /**
     * get() casts each result to the type its branch expects, so providers in the wrong order fail
     * with a ClassCastException at get() time, not at construction.
     */
    public final internal.Provider first, second, third, fourth;
    // Selects which object get() builds.
    public final int kind;

    public DependencyFactory(internal.Provider first, internal.Provider second, internal.Provider third, internal.Provider fourth,
                              int kind) {
        // Every branch stores the same four providers; only kind changes what get() does.
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.first = first;
                this.second = second;
                this.third = third;
                this.fourth = fourth;
                return;
            }
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            return;
        }
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // For kind 0 the first slot must itself be a ContextProvider. It is cast directly
                // and asked for its context instead of being called through get().
                ContextProvider module = (ContextProvider) first;
                Context context = module.context();
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) second.get();
                InstalledPackScanner scanner = (InstalledPackScanner) third.get();
                PackStateStore stateStore = (PackStateStore) fourth.get();
                return new PackManager(context, packs, scanner, stateStore);
            }
            case 1: {
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) first.get();
                // The second and fourth providers are wrapped with DoubleCheck.lazy instead of
                // being called here. In SplitComponent the second one is indirectA, which is bound
                // only after this factory is created.
                internal.Lazy unzipHeaderCache = internal.DoubleCheck.lazy(second);
                DirectoryStructurer directoryStructurer = (DirectoryStructurer) third.get();
                internal.Lazy packInfoRegistry = internal.DoubleCheck.lazy(fourth);
                return new DirectorySetup(packs, unzipHeaderCache, directoryStructurer, packInfoRegistry);
            }
            default: {
                // Any kind other than 0 or 1 arrives here, including kind 2 as used in
                // SplitComponent.
                DirectorySetup directorySetup = (DirectorySetup) first.get();
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) second.get();
                ChunkedFileExtractor chunkedFileExtractor = (ChunkedFileExtractor) third.get();
                concurrency.RetryHandler retry = (concurrency.RetryHandler) fourth.get();
                return new ExtractionPipeline(directorySetup, packs, chunkedFileExtractor, retry);
            }
        }
    }
}
