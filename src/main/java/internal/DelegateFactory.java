package internal;

/** Stands in for a provider that is built later; delegate is bound once the graph has it. */
public final class DelegateFactory implements Provider {
    public Provider delegate;

    @Override
    public Object get() {
        if (delegate == null) throw new IllegalStateException();
        return delegate.get();
    }
}
