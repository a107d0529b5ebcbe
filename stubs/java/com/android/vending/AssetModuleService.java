// Stand-in for the Play Store's asset pack service: acknowledges each call through its callback.
package com.android.vending;

import android.os.Bundle;

public final class AssetModuleService implements internal.AssetPackService {
    @Override
    public void notifyModuleCompleted(String packageName, Bundle args, Bundle options, Callback callback) {
        callback.onResult(answer(packageName, args));
    }

    @Override
    public void notifySessionFailed(String packageName, Bundle args, Bundle options, Callback callback) {
        callback.onResult(answer(packageName, args));
    }

    private static Bundle answer(String packageName, Bundle args) {
        Bundle result = new Bundle(args);
        result.putString("package_name", packageName);
        return result;
    }
}
