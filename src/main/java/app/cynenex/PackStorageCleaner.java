/*
 * For each root folder from packs.h(), looks at every version folder inside it. Each version that
 * holds a stale.tmp file is removed along with its whole tree.
 */
package app.cynenex;

import java.io.File;
import java.io.IOException;

/** Deletes the pack versions that carry a stale.tmp marker. */
public final class PackStorageCleaner {
    public final com.google.android.play.core.assetpacks.c_2 packs;

    public PackStorageCleaner(com.google.android.play.core.assetpacks.c_2 packs) {
        this.packs = packs;
    }

    public void cleanup() throws IOException {
        for (File root : packs.h()) {
            File[] versions = root.listFiles();
            // listFiles gives null when root is not a readable folder, so such roots are skipped.
            if (versions == null) continue;
            for (File version : versions) {
                if (new File(version, "stale.tmp").exists()) delete(version);
            }
        }
    }

    /**
     * Children are deleted first, because File.delete fails on a folder that is not empty. The
     * first failure throws, which stops the whole cleanup.
     */
    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        if (!file.delete()) throw new IOException("Could not delete " + file);
    }
}
