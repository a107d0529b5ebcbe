package app.cynenex;

/**
 * Kind 0 builds the listener that refreshes the pack storage (first) after a report, any other kind
 * the notifier of a completed report.
 */
public final class FiveArgFactory implements internal.Provider {
    public final internal.Provider[] sources;
    public final int kind;

    public FiveArgFactory(internal.Provider a, internal.Provider b, internal.Provider c, internal.Provider d,
            internal.Provider e, int kind) {
        this.sources = new internal.Provider[] {a, b, c, d, e};
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new listeners.StorageRefreshListener((com.google.android.play.core.assetpacks.c_2) sources[0].get());
        }
        return ReportCompletionListener.INSTANCE;
    }
}
