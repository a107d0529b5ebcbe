// Stand-in for the DraraTix SDK's thread assertion: fails off the main thread.
package com.draratix.android.sdk.assert_;

import android.os.Looper;

public class ThreadAssert {
    public void runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not running on the main thread");
        }
    }
}
