package internal;

/** An object that is built on the first get() and kept for later calls. */
public interface Lazy {
    Object get();
}
