/*
 * Posts the lost-connection notice. It makes sure the channel exists, then shows a notification
 * with APP_NAME as the title and the stored disconnected text, which dismisses itself when tapped.
 */
package com.dorralor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class NGNotes {

    /**
     * The id is fixed, so a new notice replaces the previous one instead of stacking.
     */
    public static final int DISCONNECTED_ID = 6132;

    /** The notice that the connection was lost. */
    public static void showDisconnected(Context ctx, String from) {
        Log.d(NGConfig.TAG, "disconnected from " + from);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not duplicate it, so running this on
        // every call is fine. NotificationChannel needs API 26 or later.
        manager.createNotificationChannel(new NotificationChannel("NG_DC_CH_ID",
                NGConst.APP_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(DISCONNECTED_ID, new NotificationCompat.Builder(ctx, "NG_DC_CH_ID")
                .setSmallIcon(NGConst.APP_ICON)
                .setContentTitle(NGConst.APP_NAME)
                .setContentText(NGParser.getDisconnectedDesc(ctx))
                .setAutoCancel(true)
                .build());
    }
}
