/*
 * Reports a failed session to the asset pack service. execute() takes the service from the owner's
 * connection, sends the package name with a Bundle holding only session_id, and passes a
 * SessionFailedCallback tied to the owner and listener. A RemoteException is logged under the
 * notifySessionFailed label and not rethrown.
 */
package app.cynenex;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionFailedTask extends internal.RemoteTask {
    public final PackServiceClient owner;
    public final int sessionId;
    public final tasks.ResultSource listener;

    public SessionFailedTask(PackServiceClient owner, tasks.ResultSource task, int sessionId, tasks.ResultSource listener) {
        super(task);
        this.owner = owner;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        try {
            internal.AssetPackService service = (internal.AssetPackService) this.owner.connection.service;
            String packageName = this.owner.packageName;
            int sessionId = this.sessionId;
            Bundle args = new Bundle();
            args.putInt("session_id", sessionId);
            service.notifySessionFailed(packageName, args, PackServiceClient.extraOptions(),
                    new SessionFailedCallback(owner, listener));
        } catch (RemoteException e) {
            PackServiceClient.LOGGER.c(e, "notifySessionFailed");
        }
    }
}
