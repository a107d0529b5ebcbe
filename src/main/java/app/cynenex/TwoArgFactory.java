package app.cynenex;

import android.content.Context;
import java.io.File;

/** Kind 0 builds the pack storage (c_2) from the context and base folder, kind 1 its stale-version marker task. */
public final class TwoArgFactory implements internal.Provider {
    public final internal.Provider first, second;
    public final int kind;

    public TwoArgFactory(internal.Provider first, internal.Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new com.google.android.play.core.assetpacks.c_2((Context) first.get(), (File) second.get());
        }
        return new CleanupTask((com.google.android.play.core.assetpacks.c_2) first.get());
    }
}
