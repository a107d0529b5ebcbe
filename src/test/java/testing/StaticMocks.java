package testing;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * Base of the dispatch tests: opens a static mock of each class a check names, closes them after
 * the test.
 */
public abstract class StaticMocks {
    private final Map<Class<?>, MockedStatic<?>> statics = new HashMap<>();

    protected MockedStatic<?> statics(Class<?> owner) {
        return statics.computeIfAbsent(owner, Mockito::mockStatic);
    }

    /** Runs the task, then checks that it made the given static call on owner. */
    protected void check(Runnable task, Class<?> owner, MockedStatic.Verification call) {
        MockedStatic<?> mocked = statics(owner);
        task.run();
        mocked.verify(call);
    }

    /** Fails if any static mock saw a call that no check verified. */
    protected void checkNothingMore() {
        statics.values().forEach(MockedStatic::verifyNoMoreInteractions);
    }

    @After
    public void closeStatics() {
        statics.values().forEach(MockedStatic::close);
    }
}
