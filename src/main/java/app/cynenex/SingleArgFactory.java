package app.cynenex;

import android.content.Context;
import java.io.File;

/**
 * One-source provider: kind 0 builds a ChunkedFileExtractor over the installed-pack registry, kind
 * 1 a PackStateStore, kind 2 the packs' base folder and any other kind the worker that sets the
 * install-state receiver always on.
 */
public final class SingleArgFactory implements internal.Provider {
    public final internal.Provider source;
    public final int kind;

    public SingleArgFactory(internal.Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ChunkedFileExtractor(source);
            case 1:
                return new PackStateStore((Context) source.get());
            case 2:
                return new File(((Context) source.get()).getFilesDir(), "assetpacks");
            default:
                return new CleanupTask((Context) source.get());
        }
    }
}
