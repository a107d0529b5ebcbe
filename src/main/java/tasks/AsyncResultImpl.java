/*
 * setResult stores the value, marks the result complete, then drains the concurrent queue and
 * hands this result to each ExecutorListener; a listener queued later runs only on a later
 * flushListeners call.
 */
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** An AsyncResult that hands itself to each queued listener once it has completed. */
public final class AsyncResultImpl implements AsyncResult {
    public final Queue<ExecutorListener> listenerQueue = new ConcurrentLinkedQueue<>();
    private volatile boolean complete;
    private volatile Object result;

    @Override
    public Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        // The result is written before complete, and both fields are volatile, so a thread that
        // sees complete also sees the value.
        result = value;
        complete = true;
        flushListeners();
    }

    public void flushListeners() {
        if (!complete) return;
        ExecutorListener listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.onComplete(this);
        }
    }
}
