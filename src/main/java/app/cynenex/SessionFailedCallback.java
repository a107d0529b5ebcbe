/*
 * Callback for a session-failed service call. onResult hands the service's Bundle to listener as
 * it is, without reading it.
 */
package app.cynenex;

import android.os.Bundle;

/** Completes listener with the service's answer to a session-failed call. */
public final class SessionFailedCallback implements internal.AssetPackService.Callback {
    public final PackServiceClient owner;
    public final tasks.ResultSource listener;

    public SessionFailedCallback(PackServiceClient owner, tasks.ResultSource listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(Bundle result) {
        listener.setResult(result);
    }
}
