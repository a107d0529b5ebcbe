package internal;

/** Supplies one object of the asset-pack graph each time get() is called. */
public interface Provider {
    Object get();
}
