/*
 * Sends a state code to the app's own screens as a broadcast limited to this package, with the
 * code under the BC_ACTION extra.
 */
package com.dorralor;

import android.content.Context;
import android.content.Intent;

public class Events {

    /** Tells the app's screens the service's state. */
    public static void sendEventUI(Context ctx, int code) {
        Intent intent = new Intent(NGConst.BROADCAST_ACTION_ACTIVITY).setPackage(ctx.getPackageName());
        intent.putExtra(NGConst.BC_ACTION, code);
        ctx.sendBroadcast(intent);
    }
}
