package app.cynenex;

import java.util.concurrent.Executors;

/** Provides the executor of the service calls. */
public enum ServiceModule implements internal.Provider {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
