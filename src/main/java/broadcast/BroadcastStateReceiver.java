/*
 * Wraps one BroadcastReceiver whose registration follows alwaysOn. Callers set the flag, then call
 * updateRegistration, which registers or unregisters at most once per change. Delivered intents go
 * to the subclass's onReceive.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

/** Registers its receiver while it is always on and unregisters it otherwise. */
public abstract class BroadcastStateReceiver {
    public final Context context;
    public boolean alwaysOn;
    private final IntentFilter filter;
    /**
     * Tracks the current registration, so repeated updates never register twice or unregister a
     * receiver that is not registered.
     */
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastStateReceiver.this.onReceive(intent);
        }
    };

    protected BroadcastStateReceiver(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    protected abstract void onReceive(Intent intent);

    public final synchronized void updateRegistration() {
        if (alwaysOn && !registered) {
            // RECEIVER_EXPORTED lets broadcasts from other apps that match the filter arrive as
            // well.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            registered = true;
        } else if (!alwaysOn && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
