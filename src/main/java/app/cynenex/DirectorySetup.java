package app.cynenex;

/** Sets up the pack folders: holds the storage, the structurer and the two registries it reads lazily. */
public final class DirectorySetup {
    public final com.google.android.play.core.assetpacks.c_2 packs;
    public final internal.Lazy unzipHeaderCache;
    public final DirectoryStructurer directoryStructurer;
    public final internal.Lazy packInfoRegistry;

    public DirectorySetup(com.google.android.play.core.assetpacks.c_2 packs, internal.Lazy unzipHeaderCache,
            DirectoryStructurer directoryStructurer, internal.Lazy packInfoRegistry) {
        this.packs = packs;
        this.unzipHeaderCache = unzipHeaderCache;
        this.directoryStructurer = directoryStructurer;
        this.packInfoRegistry = packInfoRegistry;
    }
}
