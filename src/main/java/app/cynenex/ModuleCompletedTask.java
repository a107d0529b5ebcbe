/*
 * Tells the asset pack service that one module of a session has completed. execute() takes the
 * service from the client's connection, puts the session id and module name into a Bundle, and
 * passes a ModuleCompletedCallback carrying the client, listener, ids and status. A
 * RemoteException is logged under the notifyModuleCompleted label and not rethrown.
 */
package app.cynenex;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletedTask extends internal.RemoteTask {
    public final PackServiceClient module;
    public final int sessionId;
    public final String moduleName;
    public final tasks.ResultSource listener;
    public final int status;

    public ModuleCompletedTask(PackServiceClient module, tasks.ResultSource task, int sessionId, String moduleName, tasks.ResultSource listener,
            int status) {
        // The task goes to RemoteTask. The listener is kept separately and handed only to the
        // callback.
        super(task);
        this.module = module;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final void execute() {
        try {
            internal.AssetPackService service = (internal.AssetPackService) this.module.connection.service;
            String packageName = this.module.packageName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            Bundle args = new Bundle();
            args.putInt("session_id", sessionId);
            args.putString("module_name", moduleName);
            // status is not part of the Bundle; it reaches only the callback.
            service.notifyModuleCompleted(packageName, args, PackServiceClient.extraOptions(),
                    new ModuleCompletedCallback(module, listener, sessionId, moduleName,
                            status));
        } catch (RemoteException e) {
            PackServiceClient.LOGGER.c(e, "notifyModuleCompleted");
        }
    }
}
