/*
 * Keeps the completed result, then posts itself to the executor, so the Consumer runs on that
 * executor instead of on the thread that called setResult.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Runs listener with the completed result on executor. */
public final class ExecutorListener implements Runnable {
    public final Executor executor;
    public final Consumer<AsyncResult> listener;
    private AsyncResult result;

    public ExecutorListener(Executor executor, Consumer<AsyncResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(AsyncResult result) {
        this.result = result;
        executor.execute(this);
    }

    @Override
    public void run() {
        listener.accept(result);
    }
}
