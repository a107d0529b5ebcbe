package concurrency;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** A main-thread handler that runs what it is given as an Executor. */
public final class RetryHandler extends Handler implements Executor {
    public RetryHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        post(command);
    }
}
