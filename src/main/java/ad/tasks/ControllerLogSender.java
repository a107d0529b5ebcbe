/*
 * Logs the message under the tag from a_2.j() and hands that tag plus the payload to the
 * reporter's b method.
 */
package ad.tasks;

import com.inmobi.ads.controllers.a_2;
import com.inmobi.media.d5;

import logging.Logger;

public final class ControllerLogSender {
    public static void logAndSendPrimary(String message, d5 reporter, String payload) {
        String tag = a_2.j();
        Logger.d(tag, message);
        reporter.b(tag, payload);
    }
}
