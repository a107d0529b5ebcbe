/*
 * Holds what extraction works with, set once in the constructor: the folder setup, the c_2
 * instance, the chunked extractor and a RetryHandler. The class defines no methods of its own.
 */
package app.cynenex;

/** Extracts downloaded packs into the storage's folders. */
public final class ExtractionPipeline {
    public final DirectorySetup directorySetup;
    public final com.google.android.play.core.assetpacks.c_2 packs;
    public final ChunkedFileExtractor extractor;
    public final concurrency.RetryHandler retry;

    public ExtractionPipeline(DirectorySetup directorySetup, com.google.android.play.core.assetpacks.c_2 packs,
            ChunkedFileExtractor extractor, concurrency.RetryHandler retry) {
        this.directorySetup = directorySetup;
        this.packs = packs;
        this.extractor = extractor;
        this.retry = retry;
    }
}
