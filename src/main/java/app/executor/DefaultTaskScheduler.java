/*
 * A TaskScheduler where disk work runs on a fixed pool of four threads. Main-thread work is posted
 * through a Handler that is created on first use.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Disk work goes to a small background pool; main-thread work to a handler on Android's main
 * Looper.
 */
public class DefaultTaskScheduler extends TaskScheduler {
    private final ExecutorService mDiskIO = Executors.newFixedThreadPool(4);
    /**
     * This is volatile so that other threads see the Handler fully built once the double-checked
     * block publishes it.
     */
    private volatile Handler mMainHandler;

    public DefaultTaskScheduler() {
        super(0);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDiskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // The outer check skips the lock once the Handler exists. The inner check keeps two racing
        // callers from each creating a Handler.
        if (this.mMainHandler == null) {
            synchronized (this) {
                if (this.mMainHandler == null) {
                    this.mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        this.mMainHandler.post(runnable);
    }
}
