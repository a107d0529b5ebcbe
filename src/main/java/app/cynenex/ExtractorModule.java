/*
 * A singleton provider, yet each get() returns a new DirectoryStructurer.
 */
package app.cynenex;

/** Provides the DirectoryStructurer. */
public enum ExtractorModule implements internal.Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new DirectoryStructurer();
    }
}
