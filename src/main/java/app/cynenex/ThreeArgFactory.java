package app.cynenex;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * Kind 0 builds the scoped executor, kind 1 the core patches folder under the base folder (second)
 * and any other kind the installed-pack registry.
 */
public final class ThreeArgFactory implements internal.Provider {
    public final internal.Provider first, second, third;
    public final int kind;

    public ThreeArgFactory(internal.Provider first, internal.Provider second, internal.Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return Executors.newSingleThreadExecutor();
            case 1:
                return new File((File) second.get(), "patches");
            default:
                return new InstalledPackReporter();
        }
    }
}
