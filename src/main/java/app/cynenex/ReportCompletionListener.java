/*
 * A stateless Consumer shared through INSTANCE. accept writes the result's getResult() value to
 * the Android log at info level.
 */
package app.cynenex;

import android.util.Log;
import java.util.function.Consumer;

/** Logs the packs that a completed report held. */
public final class ReportCompletionListener implements Consumer<tasks.AsyncResult> {
    public static final ReportCompletionListener INSTANCE = new ReportCompletionListener();

    @Override
    public void accept(tasks.AsyncResult result) {
        Log.i("CyneNex", "Reported installed packs: " + result.getResult());
    }
}
