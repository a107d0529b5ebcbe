package internal;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play Store's asset pack service; each call answers through its callback. */
public interface AssetPackService {
    void notifyModuleCompleted(String packageName, Bundle args, Bundle options, Callback callback)
            throws RemoteException;

    void notifySessionFailed(String packageName, Bundle args, Bundle options, Callback callback)
            throws RemoteException;

    interface Callback {
        void onResult(Bundle result);
    }
}
