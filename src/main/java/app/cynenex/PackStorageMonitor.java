/*
 * Keeps a c_2 reference in a final field and defines no methods.
 */
package app.cynenex;

/** Watches the pack storage. */
public final class PackStorageMonitor {
    public final com.google.android.play.core.assetpacks.c_2 packs;

    public PackStorageMonitor(com.google.android.play.core.assetpacks.c_2 packs) {
        this.packs = packs;
    }
}
