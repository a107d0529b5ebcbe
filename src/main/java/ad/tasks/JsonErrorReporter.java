/*
 * Wraps the JSONException in a new b2_2 and passes it to the handler's a method.
 */
package ad.tasks;

import com.inmobi.media.b2_2;
import com.inmobi.media.o5_2;

import org.json.JSONException;

public final class JsonErrorReporter {
    public static void reportError(JSONException exception, o5_2 errorLoggerHandler) {
        errorLoggerHandler.a(new b2_2(exception));
    }
}
