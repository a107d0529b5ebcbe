package app.cynenex;

/** Extracts a pack's files chunk by chunk; holds the installed-pack registry. */
public final class ChunkedFileExtractor {
    public final internal.Provider registry;

    public ChunkedFileExtractor(internal.Provider registry) {
        this.registry = registry;
    }
}
