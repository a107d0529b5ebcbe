/*
 * Caches a provider's object with double-checked locking: the volatile read skips the lock once it
 * is set, and the second read inside the lock keeps racing threads from building the object twice.
 */
package internal;

/** Scopes a provider: the first get() builds the object, every later get() returns the same one. */
public final class DoubleCheck implements Provider, Lazy {
    public static final Object UNINITIALIZED = new Object();
    private final Provider provider;
    private volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If provider.get() throws, instance stays UNINITIALIZED, and the next get()
                    // tries again.
                    result = provider.get();
                    instance = result;
                }
            }
        }
        return result;
    }

    public static Lazy lazy(Provider provider) {
        return provider instanceof Lazy ? (Lazy) provider : new DoubleCheck(provider);
    }
}
