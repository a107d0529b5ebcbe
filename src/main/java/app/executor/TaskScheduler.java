/*
 * Abstract contract for running work on disk threads, or posting it to the main thread.
 */
package app.executor;

public abstract class TaskScheduler {
    public TaskScheduler(int i) {
    }

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable runnable);
}
