package bridge;

/** Joins the installed-pack scanner to the app's context. */
public final class ServiceBridge {
    public final internal.Provider scannerProvider;
    public final app.cynenex.ContextProvider module;

    public ServiceBridge(internal.Provider scannerProvider, app.cynenex.ContextProvider module) {
        this.scannerProvider = scannerProvider;
        this.module = module;
    }
}
