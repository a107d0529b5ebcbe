/*
 * Groups what the pack manager works with in final fields set by the constructor: the app context,
 * the c_2 instance, the installed-pack scanner and the state store.
 */
package app.cynenex;

import android.content.Context;

/** The asset pack manager the component hands out. */
public final class PackManager {
    public final Context context;
    public final com.google.android.play.core.assetpacks.c_2 packs;
    public final InstalledPackScanner scanner;
    public final PackStateStore stateStore;

    public PackManager(Context context, com.google.android.play.core.assetpacks.c_2 packs, InstalledPackScanner scanner,
            PackStateStore stateStore) {
        this.context = context;
        this.packs = packs;
        this.scanner = scanner;
        this.stateStore = stateStore;
    }
}
