package app.cynenex;

import android.content.Context;

/** Where the packs' state is kept for the app. */
public final class PackStateStore {
    public final Context context;

    public PackStateStore(Context context) {
        this.context = context;
    }
}
