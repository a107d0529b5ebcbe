/*
 * Runs each kind of CleanupTask, picked by the type of its constructor argument, against files in
 * a temporary folder under Robolectric. setUp builds asset pack storage on that folder and takes
 * current from packs.b.a(). The layouts below use current for live versions and current + 1 for
 * versions that are to be treated as stale. The tests cover stale marking, reporting installed
 * packs, the install receiver, storage cleanup, media cache pruning, default event handoff and a
 * plain job.
 */
package app.cynenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.google.android.play.core.assetpacks.c_2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Each kind of CleanupTask on files in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class CleanupTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private c_2 packs;
    private long current;

    @Before
    public void setUp() {
        packs = new c_2(context, tmp.getRoot());
        current = packs.b.a();
    }

    private File dir(String path) {
        File dir = new File(tmp.getRoot(), path);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void kind0MarksVersionsNotCurrentAndGoesOnAfterAFailedWrite() throws IOException {
        dir("a");
        // a/current+1 is a plain file, not a directory, so no marker can be written under it; the
        // test expects that warning to be logged first and the remaining packs still to be
        // handled.
        new File(tmp.getRoot(), "a/" + (current + 1)).createNewFile();
        dir("b/" + (current + 1) + "/assets");
        dir("c/" + current + "/assets");
        new CleanupTask(packs).run();
        // Only b's version current + 1 gets stale.tmp; c's version, equal to current, gets no
        // marker.
        assertTrue(new File(tmp.getRoot(), "b/" + (current + 1) + "/stale.tmp").exists());
        assertFalse(new File(tmp.getRoot(), "c/" + current + "/stale.tmp").exists());
        assertEquals("Could not write staleness marker.", ShadowLog.getLogsForTag("AssetPackStorage").get(0).msg);
    }

    @Test
    public void kind1ReportsPacksWithAssetsThenRunsBothListenersInOrder() {
        dir("a/" + current + "/assets");
        // b has the current version but no assets folder, and c has assets only under current + 1,
        // so a is the only pack reported.
        dir("b/" + current);
        dir("c/" + (current + 1) + "/assets");
        InstalledPackReporter reporter = new InstalledPackReporter();
        List<Runnable> posted = new ArrayList<>();
        // The executor collects the posted runnables instead of running them, so the test can
        // check which listeners were queued and in what order.
        new CleanupTask(new InstalledPackScanner(packs, () -> reporter, () -> (Executor) posted::add)).run();
        assertEquals(Collections.singleton("a"), reporter.packs.keySet());
        assertEquals(2, posted.size());
        assertTrue(((tasks.ExecutorListener) posted.get(0)).listener instanceof listeners.StorageRefreshListener);
        assertSame(ReportCompletionListener.INSTANCE, ((tasks.ExecutorListener) posted.get(1)).listener);
    }

    @Test
    public void kind2BuildsTheReceiverOnceAndSetsItAlwaysOn() {
        // The static instance is cleared first, so this run builds a new receiver instead of
        // reusing one left by another test.
        install.InstallStateReceiver.instance = null;
        new CleanupTask(context).run();
        install.InstallStateReceiver receiver = install.InstallStateReceiver.instance;
        new CleanupTask(context).run();
        assertSame(receiver, install.InstallStateReceiver.instance);
        assertTrue(receiver.alwaysOn);
        context.sendBroadcast(new Intent(install.InstallStateReceiver.ACTION_SESSION_UPDATE).putExtra("session_id", 5));
        // The broadcast is delivered on the main looper, so the looper is idled before the state
        // the receiver stored is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, receiver.state.getInt("session_id"));
    }

    @Test
    public void kind3CleansTheRuntimesStorage() throws IOException {
        File stale = dir("a/" + (current + 1));
        new File(stale, "stale.tmp").createNewFile();
        File live = dir("a/" + current + "/assets");
        new CleanupTask(new compat.CyneNexRuntime(new PackStorageCleaner(packs))).run();
        // The version folder marked by stale.tmp is deleted, while the current version with assets
        // is kept.
        assertFalse(stale.exists());
        assertTrue(live.exists());
    }

    @Test
    public void kind4PrunesTheMediaCache() throws IOException {
        tapjoyinternal.MediaCache cache = new tapjoyinternal.MediaCache(context);
        cache.cacheDir = tmp.newFolder("media");
        long now = System.currentTimeMillis();
        SharedPreferences.Editor expiry = cache.expiryPrefs.edit();
        SharedPreferences.Editor entries = cache.entryPrefs.edit();
        Set<String> kept = new HashSet<>();
        // Thirty-one entries, k0 to k30, expire a minute ahead, each one millisecond after the
        // last. The expected kept set leaves out only k0, the one with the earliest expiry, so
        // thirty of them are expected to remain.
        for (int i = 0; i < 31; i++) {
            expiry.putLong("k" + i, now + 60000 + i);
            entries.putLong("k" + i, now);
            if (i > 0) kept.add("k" + i);
        }
        // old has already expired, lonely has an expiry but no entry, and orphan has an entry but
        // no expiry; none of them is expected to remain.
        expiry.putLong("old", now - 1).putLong("lonely", now + 60000).commit();
        entries.putLong("old", now).putLong("orphan", now).commit();
        // Of these files only k1 belongs to a kept entry, so k0, old and the unlisted stray file
        // are all expected to be deleted.
        for (String name : new String[] {"k0", "k1", "old", "stray"}) {
            new File(cache.cacheDir, name).createNewFile();
        }
        new CleanupTask(cache).run();
        assertEquals(kept, cache.expiryPrefs.getAll().keySet());
        assertEquals(kept, cache.entryPrefs.getAll().keySet());
        assertEquals(Arrays.asList("k1"), Arrays.asList(cache.cacheDir.list()));
    }

    @Test
    public void kind5HandsTheDefaultEventToTheHandler() {
        List<Object> seen = new ArrayList<>();
        // e_2 gets seen::add as its handler; the task is expected to pass it exactly one value,
        // Event.DEFAULT.
        new CleanupTask(new com.tapjoy.e_2(seen::add)).run();
        assertEquals(Arrays.asList(tapjoyinternal.Event.DEFAULT), seen);
    }

    @Test
    public void defaultKindPerformsTheJob() {
        List<Object> seen = new ArrayList<>();
        // A Job falls to the default kind, which runs its Runnable exactly once.
        new CleanupTask(new tapjoyinternal.Job(() -> seen.add("done"))).run();
        assertEquals(Arrays.asList("done"), seen);
    }
}
