/*
 * Exercises the SwitchExecutor modes against the TaskDispatcher singleton. ARCH hands work to the
 * dispatcher's delegate, which by default runs it off the caller's thread, while the three
 * IMMEDIATE variants run it inline. One test swaps the delegate for a capturing scheduler, so the
 * @After method puts back a fresh DefaultTaskScheduler to keep the shared singleton from affecting
 * later tests.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SwitchExecutorTest {
    @After
    public void restore() {
        // Without this reset, the capturing scheduler from the second test would keep swallowing
        // ARCH work in any test that runs after it.
        TaskDispatcher.getInstance().mDelegate = new DefaultTaskScheduler();
    }

    @Test
    public void modeZeroGoesToTheDispatcherDelegateOthersRunInline() throws Exception {
        Thread caller = Thread.currentThread();
        Thread[] ranOn = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        SwitchExecutor.ARCH.execute(() -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
        });
        // The default delegate runs the task on another thread, so the latch waits for it. The
        // five-second limit turns a lost task into a failure rather than a hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ranOn[0] != caller);

        for (SwitchExecutor e : new SwitchExecutor[] {SwitchExecutor.IMMEDIATE, SwitchExecutor.IMMEDIATE_ALT,
                SwitchExecutor.IMMEDIATE_DEFAULT}) {
            // No waiting is needed here, because an inline executor has finished the runnable
            // before execute returns.
            e.execute(() -> ranOn[0] = Thread.currentThread());
            assertEquals(caller, ranOn[0]);
        }
    }

    @Test
    public void replacingTheDelegateRedirectsModeZeroWork() {
        List<Runnable> taken = new ArrayList<>();
        // Replaces the delegate with a scheduler that records disk-IO work instead of running it.
        // This proves that ARCH goes through executeOnDiskIO on the current delegate.
        TaskDispatcher.getInstance().mDelegate = new TaskScheduler(0) {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                taken.add(runnable);
            }

            @Override
            public boolean isMainThread() {
                return false;
            }

            @Override
            public void postToMainThread(Runnable runnable) {
            }
        };
        Runnable task = () -> { };
        SwitchExecutor.ARCH.execute(task);
        assertEquals(List.of(task), taken);
        // The dispatcher's isMainThread also defers to the replaced delegate, which answers false
        // here.
        assertFalse(TaskDispatcher.getInstance().isMainThread());
    }

    @Test
    public void defaultSchedulerPostsToTheMainLooper() {
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        assertTrue(dispatcher.isMainThread());
        boolean[] ran = new boolean[1];
        dispatcher.postToMainThread(() -> ran[0] = true);
        // Posting only queues the runnable. It does not run until the paused main looper is idled.
        assertFalse(ran[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
