package app.cynenex;

/**
 * Kind 1 builds the CyneNexRuntime around the storage cleaner (fifth); kind 0 gives the runtime
 * that kind 1 built (third).
 */
public final class NineArgFactory implements internal.Provider {
    public final internal.Provider[] sources;
    public final int kind;

    public NineArgFactory(internal.Provider a, internal.Provider b, internal.Provider c, internal.Provider d,
            internal.Provider e, internal.Provider f, internal.Provider g, internal.Provider h,
            internal.Provider i, int kind) {
        this.sources = new internal.Provider[] {a, b, c, d, e, f, g, h, i};
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 1) {
            return new compat.CyneNexRuntime((PackStorageCleaner) sources[4].get());
        }
        return sources[2].get();
    }
}
