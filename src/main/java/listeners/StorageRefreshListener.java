package listeners;

import java.util.function.Consumer;

/** Once the installed packs are reported, marks the pack versions that are no longer current as stale. */
public final class StorageRefreshListener implements Consumer<tasks.AsyncResult> {
    public final com.google.android.play.core.assetpacks.c_2 storage;

    public StorageRefreshListener(com.google.android.play.core.assetpacks.c_2 storage) {
        this.storage = storage;
    }

    @Override
    public void accept(tasks.AsyncResult result) {
        new app.cynenex.CleanupTask(storage).run();
    }
}
