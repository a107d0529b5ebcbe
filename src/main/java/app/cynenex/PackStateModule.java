package app.cynenex;

import java.util.concurrent.ConcurrentHashMap;

/** Provides the registry of pack states, by pack name. */
public enum PackStateModule implements internal.Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new ConcurrentHashMap<String, Object>();
    }
}
