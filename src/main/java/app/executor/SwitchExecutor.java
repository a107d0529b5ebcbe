/*
 * Supplies four shared Executor instances built from an integer mode. One defers to the
 * TaskDispatcher singleton, and three run tasks on the caller's thread, so modes 1, 3 and 4 behave
 * identically.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
    public static final SwitchExecutor ARCH;
    public static final SwitchExecutor IMMEDIATE;
    public static final SwitchExecutor IMMEDIATE_ALT;
    public static final SwitchExecutor IMMEDIATE_DEFAULT;
    public final int mode;

    static {
        ARCH = new SwitchExecutor(0);
        IMMEDIATE = new SwitchExecutor(1);
        IMMEDIATE_ALT = new SwitchExecutor(3);
        IMMEDIATE_DEFAULT = new SwitchExecutor(4);
    }

    public SwitchExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // mode 0 hands the task to the shared dispatcher's delegate; every other mode runs it inline
        switch (this.mode) {
            case 0:
                // getInstance is looked up on every call, so the task reaches whichever delegate
                // the dispatcher holds at that moment.
                TaskDispatcher.getInstance().mDelegate.executeOnDiskIO(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
