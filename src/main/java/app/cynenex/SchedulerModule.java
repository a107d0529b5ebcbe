package app.cynenex;

import java.util.concurrent.Executors;

/** Provides the scheduler of delayed work. */
public enum SchedulerModule implements internal.Provider {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
