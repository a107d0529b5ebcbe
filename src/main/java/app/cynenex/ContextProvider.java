/*
 * Adapts an AppModule to the Provider interface: get() returns the module's context, read from the
 * module again on each call.
 */
package app.cynenex;

import android.content.Context;

/** Provides the app context of the AppModule. */
public final class ContextProvider implements internal.Provider {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public Context context() {
        return module.context;
    }

    @Override
    public Object get() {
        return context();
    }
}
