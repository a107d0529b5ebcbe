/*
 * Builds the component from an AppModule over the test application and checks that its provider
 * gives back one shared PackManager, whose scanner uses the same pack storage as the manager. It
 * then makes a pack folder on disk, runs the cleanup task, drains the main looper, and expects the
 * reporter to list exactly that pack.
 */
package app.cynenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitComponentTest {
    @Test
    public void componentBuildsOnePackManagerWhoseScannerReportsTheInstalledPacks() {
        Context context = RuntimeEnvironment.getApplication();
        internal.Provider component = new SplitComponent(new AppModule(context)).component;
        PackManager manager = (PackManager) component.get();
        // A second get returning the same instance shows that the provider caches the manager.
        assertSame(manager, component.get());
        assertSame(manager.packs, manager.scanner.storage);
        File pack = new File(context.getFilesDir(), "assetpacks/a/" + manager.packs.b.a() + "/assets");
        pack.mkdirs();
        new CleanupTask(manager.scanner).run();
        // The cleanup posts work to the main looper, so the reporter only holds the result after
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        InstalledPackReporter reporter = (InstalledPackReporter) manager.scanner.reporterProvider.get();
        assertEquals(Collections.singleton("a"), reporter.packs.keySet());
    }
}
