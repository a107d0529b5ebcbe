/*
 * Checks how the tracking delegate passes its events on to registered trackers: which events reach
 * a tracker once, which reach it each time, and how playback progress becomes start, quartile and
 * per-second events. The delegate's methods are suspend functions, so every call goes through run,
 * which blocks on a coroutine and passes that coroutine's continuation as the last argument. added
 * registers a mock tracker the same way.
 */
package com.draratix.android.sdk.tracking;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import java.util.function.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class VideoTrackingDelegateTest {
    private final VideoTrackingDelegate delegate = new VideoTrackingDelegate();

    private void run(Function<Continuation<? super Unit>, Object> call) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> call.apply((Continuation) completion));
    }

    private VideoTracker added() throws InterruptedException {
        // The default answer returns Unit for every call, so each of the mock's suspend methods
        // completes at once.
        VideoTracker tracker = mock(VideoTracker.class, invocation -> Unit.INSTANCE);
        run(c -> delegate.addTracker(tracker, c));
        return tracker;
    }

    @Test
    public void oneShotEventsGoOutOnceRepeatedOnesEachTimeAndNotToLateTrackers() throws Exception {
        VideoTracker tracker = added();
        for (int i = 0; i < 2; i++) {
            run(delegate::onImpression);
            run(delegate::onComplete);
            run(delegate::onPause);
        }
        run(delegate::onViewable);
        run(delegate::onNonViewable);
        // This tracker is registered after the impression went out, so it must not get the
        // impression again, yet it still gets later pauses.
        VideoTracker late = added();
        run(delegate::onImpression);
        run(delegate::onPause);

        verify(tracker).onImpression(null);
        verify(tracker).onComplete(null);
        verify(tracker).onViewable(null);
        verify(tracker, never()).onNonViewable(null);
        verify(tracker, times(3)).onPause(null);
        verify(late, never()).onImpression(null);
        verify(late).onPause(null);
    }

    @Test
    public void progressGivesStartQuartilesPastStrictThresholdsAndEachSecondOnce() throws Exception {
        VideoTracker tracker = added();
        run(c -> delegate.onProgress(0, 5000, c));
        verifyNoInteractions(tracker);

        // With a length of 10000, 2500 is exactly the quarter mark, so the first quartile waits
        // for 2600. At 2500 ms the position is second 2.
        run(c -> delegate.onProgress(10000, 2500, c));
        verify(tracker).onStart(null);
        verify(tracker).onProgress(2L, null);
        verify(tracker, never()).onFirstQuartile(null);
        run(c -> delegate.onProgress(10000, 2600, c));
        // 9000 passes both 5000 and 7500 in one call, so the midpoint and third quartile come
        // together with second 9 and none of the seconds in between. Going back to 2000 then adds
        // nothing, because second 2 was already sent.
        run(c -> delegate.onProgress(10000, 9000, c));
        run(c -> delegate.onProgress(10000, 2000, c));

        verify(tracker).onFirstQuartile(null);
        verify(tracker).onMidpoint(null);
        verify(tracker).onThirdQuartile(null);
        verify(tracker).onProgress(9L, null);
        verifyNoMoreInteractions(tracker);
    }
}
