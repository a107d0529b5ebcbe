package app.cynenex;

/**
 * Builds the InstalledPackScanner over the pack storage (first), the installed-pack registry
 * (second) and the executor (ninth).
 */
public final class TenArgFactory implements internal.Provider {
    public final internal.Provider[] sources;

    public TenArgFactory(internal.Provider a, internal.Provider b, internal.Provider c, internal.Provider d,
            internal.Provider e, internal.Provider f, internal.Provider g, internal.Provider h,
            internal.Provider i, internal.Provider j) {
        this.sources = new internal.Provider[] {a, b, c, d, e, f, g, h, i, j};
    }

    @Override
    public final Object get() {
        return new InstalledPackScanner((com.google.android.play.core.assetpacks.c_2) sources[0].get(),
                sources[1], sources[8]);
    }
}
