package app.cynenex;

import android.content.Context;

/**
 * Kind 0 builds the client of the asset pack service (first) for the app's package (fourth, the
 * context), any other kind the class loader.
 */
public final class SevenArgFactory implements internal.Provider {
    public final internal.Provider[] sources;
    public final int kind;

    public SevenArgFactory(internal.Provider a, internal.Provider b, internal.Provider c, internal.Provider d,
            internal.Provider e, internal.Provider f, internal.Provider g, int kind) {
        this.sources = new internal.Provider[] {a, b, c, d, e, f, g};
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new PackServiceClient(((Context) sources[3].get()).getPackageName(),
                    (internal.AssetPackService) sources[0].get());
        }
        return SevenArgFactory.class.getClassLoader();
    }
}
