/*
 * Checks two pack-service tasks run through a PackServiceClient. With the real AssetModuleService,
 * the Bundle each listener receives carries the session id, module name and package name. With a
 * service whose every call throws RemoteException, the failure is logged and no listener is
 * completed.
 */
package app.cynenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;

import android.os.Bundle;
import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tasks.ResultSource;

@RunWith(RobolectricTestRunner.class)
public class PackServiceTasksTest {
    @Test
    public void tasksNotifyTheServiceWhoseAnswerCompletesTheListener() {
        PackServiceClient client = new PackServiceClient("pkg", new com.android.vending.AssetModuleService());
        ResultSource completed = new ResultSource();
        ResultSource failed = new ResultSource();
        // Only the listener passed after the module name is checked below, and it gets the answer
        // Bundle; the first ResultSource given to each task is never read.
        new ModuleCompletedTask(client, new ResultSource(), 3, "level1", completed, 4).execute();
        new SessionFailedTask(client, new ResultSource(), 5, failed).execute();
        Bundle answer = (Bundle) completed.result.getResult();
        assertEquals(3, answer.getInt("session_id"));
        assertEquals("level1", answer.getString("module_name"));
        assertEquals("pkg", answer.getString("package_name"));
        assertEquals(5, ((Bundle) failed.result.getResult()).getInt("session_id"));
    }

    @Test
    public void aRemoteExceptionIsLoggedAndNoCallbackIsMade() {
        // The default answer makes every method on the mock throw, so each call the client
        // forwards to the service fails.
        internal.AssetPackService service = mock(internal.AssetPackService.class, call -> {
            throw new RemoteException();
        });
        PackServiceClient client = new PackServiceClient("pkg", service);
        ResultSource listener = new ResultSource();
        new ModuleCompletedTask(client, new ResultSource(), 3, "level1", listener, 4).execute();
        new SessionFailedTask(client, new ResultSource(), 5, listener).execute();
        // Both tasks share this listener, so a null result shows that neither completed it. The
        // two entries under the client's log tag, one per task, show that each exception was
        // caught and logged.
        assertNull(listener.result.getResult());
        assertEquals(2, ShadowLog.getLogsForTag("PackServiceClient").size());
    }
}
