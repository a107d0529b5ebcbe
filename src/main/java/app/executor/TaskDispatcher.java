/*
 * Lazily created process-wide TaskScheduler that forwards disk-IO tasks, main-thread checks and
 * main-thread posts to a delegate. The delegate starts as a DefaultTaskScheduler.
 */
package app.executor;

public class TaskDispatcher extends TaskScheduler {
    public static volatile TaskDispatcher sInstance;
    /**
     * Public and not final, so it can be replaced, and each forwarding method reads it at call
     * time.
     */
    public TaskScheduler mDelegate = new DefaultTaskScheduler();

    public TaskDispatcher() {
        super(0);
    }

    /**
     * Double-checked locking. The volatile field lets the fast path return without locking, and
     * the second null check inside the lock stops two racing threads from both creating an
     * instance.
     */
    public static TaskDispatcher getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskDispatcher.class) {
            if (sInstance == null) {
                sInstance = new TaskDispatcher();
            }
        }
        return sInstance;
    }

    @Override // executor.TaskScheduler
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override // executor.TaskScheduler
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override // executor.TaskScheduler
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }
}
