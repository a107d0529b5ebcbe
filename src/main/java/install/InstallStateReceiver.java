/*
 * Listens for ACTION_SESSION_UPDATE broadcasts through the base receiver, converts each intent
 * with the given factory, and keeps only the result of the newest one.
 */
package install;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/** Receives the asset pack service's session updates and keeps the latest. */
public final class InstallStateReceiver extends broadcast.BroadcastStateReceiver {
    public static final String ACTION_SESSION_UPDATE = "app.cynenex.receiver.ACTION_SESSION_UPDATE";
    public static InstallStateReceiver instance;
    private final StateUpdateFactory factory;
    /**
     * volatile, so readers on other threads see the latest update; each broadcast overwrites the
     * previous value.
     */
    public volatile Bundle state;

    public InstallStateReceiver(Context context, StateUpdateFactory factory) {
        super(context, new IntentFilter(ACTION_SESSION_UPDATE));
        this.factory = factory;
    }

    @Override
    protected void onReceive(Intent intent) {
        state = factory.create(intent);
    }
}
