/*
 * Logs the message under the tag returned by a_2.j() and hands that same tag with the payload to
 * the reporter's c method.
 */
package ad.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.d5;

import logging.Logger;

public final class ControllerEventLogSender {
    public static void logAndSendSecondary(String message, d5 reporter, String payload) {
        String tag = a_2.j();
        Logger.d(tag, message);
        reporter.c(tag, payload);
    }
}
