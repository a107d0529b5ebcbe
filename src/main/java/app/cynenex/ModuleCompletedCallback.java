/*
 * Callback for a module-completed service call. When the service answers, onResult passes its
 * Bundle to listener unchanged, so the code waiting on that ResultSource receives the service's
 * raw answer.
 */
package app.cynenex;

import android.os.Bundle;

/** Completes listener with the service's answer to a module-completed call. */
public final class ModuleCompletedCallback implements internal.AssetPackService.Callback {
    public final PackServiceClient owner;
    public final tasks.ResultSource listener;
    public final int sessionId;
    public final String moduleName;
    public final int status;

    public ModuleCompletedCallback(PackServiceClient owner, tasks.ResultSource listener, int sessionId, String moduleName,
            int status) {
        this.owner = owner;
        this.listener = listener;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.status = status;
    }

    @Override
    public void onResult(Bundle result) {
        // The Bundle is not inspected here. Whatever the service put in it, including any error
        // details, reaches the listener as the result.
        listener.setResult(result);
    }
}
