package com.dorralor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NGUtils {

    /** Asks the running service to stop; the service's receiver does the rest. */
    public static void stopVService(Context ctx, boolean isManual, String from) {
        Log.d(NGConfig.TAG, "stop service, manual " + isManual + " from " + from);
        Intent intent = new Intent(NGConst.BROADCAST_ACTION_SERVICE).setPackage(ctx.getPackageName());
        intent.putExtra(NGConst.BC_ACTION, NGConst.MSG_STATE_STOP);
        ctx.sendBroadcast(intent);
    }

    /** The folder the core reads its assets from. */
    public static String userAssetPath(Context ctx) {
        if (ctx == null) return "";
        return ctx.getDir("assets", Context.MODE_PRIVATE).getAbsolutePath();
    }
}
