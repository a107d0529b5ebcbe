package concurrency;

/** Provides the executor the asset-pack graph posts its listeners to. */
public enum ExecutorModule implements internal.Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new RetryHandler();
    }
}
