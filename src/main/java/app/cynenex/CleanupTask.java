/*
 * Bundles seven unrelated background jobs into one Runnable. Each constructor stores its argument
 * as payload together with a fixed kind, and run() switches on kind and casts payload back to that
 * type. Kind 0 writes stale markers under each root from a c_2, kind 1 collects installed pack
 * locations and reports them with two follow-up listeners, kind 2 sets a shared install-state
 * receiver to always on, kind 3 cleans runtime storage, and kind 4 prunes a media cache on disk
 * and in two preference stores. Kind 5 sends a default event, and any other kind runs a Job.
 */
package app.cynenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CleanupTask implements Runnable {
    /**
     * Held as Object. Only kind tells run() which of the seven constructor types it is, and both
     * fields are final, so the cast in run() always matches the constructor used.
     */
    public final Object payload;
    /**
     * Ranges from 0 to 6 depending on the constructor; run() sends every value it does not match
     * to the Job branch.
     */
    public final int kind;

    public CleanupTask(com.google.android.play.core.assetpacks.c_2 packs) {
        this.kind = 0;
        this.payload = packs;
    }

    public CleanupTask(InstalledPackScanner scanner) {
        this.kind = 1;
        this.payload = scanner;
    }

    public CleanupTask(Context context) {
        this.kind = 2;
        this.payload = context;
    }

    public CleanupTask(compat.CyneNexRuntime instance) {
        this.kind = 3;
        this.payload = instance;
    }

    public CleanupTask(tapjoyinternal.MediaCache cache) {
        this.kind = 4;
        this.payload = cache;
    }

    public CleanupTask(com.tapjoy.e_2 action) {
        this.kind = 5;
        this.payload = action;
    }

    public CleanupTask(tapjoyinternal.Job job) {
        this.kind = 6;
        this.payload = job;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.google.android.play.core.assetpacks.c_2 packs =
                        (com.google.android.play.core.assetpacks.c_2) payload;
                // Copies the collection from packs.h() into an array so the loop can walk it by
                // index.
                File[] roots = packs.h().toArray(new File[0]);
                int length = roots.length;
                int i = 0;
                while (i < length) {
                    File root = roots[i];
                    // A root whose listFiles() returns null, because it is not a readable
                    // directory, is skipped entirely, with no marker and no per-child pass.
                    if (root.listFiles() != null) {
                        com.google.android.play.core.assetpacks.c_2.i(root);
                        long packVersionMarker = com.google.android.play.core.assetpacks.c_2.d(root, false);
                        // A pack version that differs from the current one is marked stale.
                        if (packs.b.a() != packVersionMarker) {
                            // The marker goes in the child folder named by the decimal value, e.g.
                            // a value of 7 under root gives root/7/stale.tmp. createNewFile
                            // returns false and leaves an existing marker alone, and it throws
                            // IOException if that folder is missing.
                            File versionDir = new File(root, String.valueOf(packVersionMarker));
                            File staleMarker = new File(versionDir, "stale.tmp");
                            try {
                                staleMarker.createNewFile();
                            } catch (IOException ioe) {
                                // A failed marker write is only logged; the children of this root
                                // are still processed and the loop goes on to the next root.
                                com.google.android.play.core.assetpacks.c_2.c.b("Could not write staleness marker.");
                            }
                        }
                        // Lists the root again after the marker step and passes each child to
                        // c_2.i.
                        File[] checks = root.listFiles();
                        int checksLength = checks.length;
                        int check = 0;
                        while (check < checksLength) {
                            File versionRoot = checks[check];
                            com.google.android.play.core.assetpacks.c_2.i(versionRoot);
                            ++check;
                        }
                    }
                    ++i;
                }
                return;
            }
            case 1: {
                InstalledPackScanner scanner = (InstalledPackScanner) payload;
                // The reporter and storage are taken from the scanner first; requireNonNull throws
                // a NullPointerException here rather than deep inside the scan if storage is
                // missing.
                InstalledPackReporter reporter = (InstalledPackReporter) scanner.reporterProvider.get();
                com.google.android.play.core.assetpacks.c_2 packs = scanner.storage;
                Objects.requireNonNull(packs);
                // detailsMap is what gets reported. rootDirectories only gathers the names whose
                // current version resolved to a real assets directory.
                Map detailsMap = new HashMap();
                Map rootDirectories = new HashMap();
                try {
                    for (File rootDir : packs.h()) {
                        // A null path means no entry is made for this root.
                        String currentVersionPath = packs.u(rootDir.getName());
                        PackLocation packInfo = null;
                        if (currentVersionPath != null) {
                            File assetsDir = new File(currentVersionPath, "assets");
                            // A missing assets folder is logged and that root is left out, without
                            // stopping the scan.
                            if (!assetsDir.isDirectory()) {
                                com.google.android.play.core.assetpacks.c_2.c.b("Failed to find assets directory: %s", assetsDir);
                            } else {
                                // getCanonicalPath can throw IOException, which ends the whole
                                // loop; roots gathered before the failure are still reported.
                                String assetsPath = assetsDir.getCanonicalPath();
                                packInfo = new PackLocation(0, currentVersionPath, assetsPath);
                            }
                        }
                        if (packInfo != null) {
                            // Keyed by the root folder's name, so two roots with the same name
                            // leave only the later one.
                            rootDirectories.put(rootDir.getName(), packInfo);
                        }
                    }
                } catch (IOException ioe) {
                    com.google.android.play.core.assetpacks.c_2.c.b("Could not process directory while scanning installed packs: %s", ioe);
                }
                for (String name : (Set<String>) rootDirectories.keySet()) {
                    // Only names that passed the assets check are reported, each mapped to
                    // packs.l(name); if none pass, report receives an empty map.
                    detailsMap.put(name, packs.l(name));
                }
                tasks.AsyncResult task = reporter.report(detailsMap);
                Executor executor = (Executor) scanner.executorProvider.get();
                listeners.StorageRefreshListener cleaner = new listeners.StorageRefreshListener(scanner.storage);
                // The cast requires report() to hand back an AsyncResultImpl, because the
                // listeners are queued on it directly.
                tasks.AsyncResultImpl nTask = (tasks.AsyncResultImpl) task;
                // First queues a StorageRefreshListener over the same storage on an executor from
                // the provider, then calls flushListeners so the queued entry is dispatched.
                nTask.listenerQueue.add(new tasks.ExecutorListener(executor, cleaner));
                nTask.flushListeners();
                Executor executor2 = (Executor) scanner.executorProvider.get();
                ReportCompletionListener markCleaned = ReportCompletionListener.INSTANCE;
                // ReportCompletionListener.INSTANCE is queued second, on a freshly fetched
                // executor, and flushed in the same way.
                nTask.listenerQueue.add(new tasks.ExecutorListener(executor2, markCleaned));
                nTask.flushListeners();
                return;
            }
            case 2: {
                Context context = (Context) payload;
                try {
                    broadcast.BroadcastStateReceiver receiver;
                    // Locking the receiver class keeps two tasks from both creating the shared
                    // instance. Only the first call creates it, with its own context; later calls
                    // reuse that instance.
                    synchronized (install.InstallStateReceiver.class) {
                        if (install.InstallStateReceiver.instance == null) {
                            install.StateUpdateFactory iface = install.StateUpdateFactory.INSTANCE;
                            install.InstallStateReceiver.instance = new install.InstallStateReceiver(context, iface);
                        }
                        receiver = install.InstallStateReceiver.instance;
                    }
                    // The flag and the registration update happen together under the receiver's
                    // own monitor.
                    synchronized (receiver) {
                        receiver.alwaysOn = true;
                        receiver.updateRegistration();
                    }
                } catch (SecurityException se) {
                    Log.e("CyneNex", "Failed to set broadcast receiver to always on.");
                }
                return;
            }
            case 3: {
                compat.CyneNexRuntime holder = (compat.CyneNexRuntime) payload;
                try {
                    // Any Exception from cleanup is logged with its stack trace instead of
                    // escaping run() and the thread running it.
                    holder.storage.cleanup();
                } catch (Exception e) {
                    Log.e("CyneNex", "Failed to cleanup cynenex storage", e);
                }
                return;
            }
            case 4: {
                tapjoyinternal.MediaCache cache = (tapjoyinternal.MediaCache) payload;
                // With no context the cache is left untouched. All of the pruning below runs while
                // holding the cache's monitor.
                if (cache.context != null) {
                    synchronized (cache) {
                        // Read once, so every expiry in this pass is compared with the same
                        // instant.
                        long now = tapjoyinternal.Clock.now();
                        File cacheDir = cache.cacheDir;
                        // The folder path is built lazily and saved back on the cache. If
                        // something that is not a directory sits at that path, it is deleted and
                        // the folder is created again.
                        if (cacheDir == null) {
                            cacheDir = new File(cache.context.getCacheDir(), "tapjoy_mm_cache");
                            cache.cacheDir = cacheDir;
                        }
                        if (!cacheDir.isDirectory()) {
                            cacheDir.delete();
                        }
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        // filesMap starts as every file on disk keyed by name. Files with a live
                        // entry are taken out of it further down, and whatever is left gets
                        // deleted.
                        File[] cachedFiles = cacheDir.listFiles();
                        Map filesMap = new HashMap();
                        if (cachedFiles != null) {
                            for (File f : cachedFiles) {
                                filesMap.put(f.getName(), f);
                            }
                        }
                        SharedPreferences.Editor filesEdit = cache.expiryPrefs.edit();
                        SharedPreferences.Editor timesEdit = cache.entryPrefs.edit();
                        // Changes are made on in-memory copies of both stores while the matching
                        // removals are queued in the two editors. A key survives only if it is
                        // present in both stores.
                        Map fileTimes = new HashMap(cache.expiryPrefs.getAll());
                        Map times = new HashMap(cache.entryPrefs.getAll());
                        boolean dirty = false;
                        Iterator fileTimeIt = fileTimes.entrySet().iterator();
                        // First pass: drops expiry entries that have no matching record in
                        // entryPrefs.
                        while (fileTimeIt.hasNext()) {
                            Map.Entry e = (Map.Entry) fileTimeIt.next();
                            String key = (String) e.getKey();
                            if (!times.containsKey(key)) {
                                fileTimeIt.remove();
                                filesEdit.remove(key);
                                dirty = true;
                            }
                        }
                        Iterator timeIt = times.entrySet().iterator();
                        // Second pass: drops entry records with no expiry. After both passes the
                        // two maps hold exactly the same keys.
                        while (timeIt.hasNext()) {
                            Map.Entry e = (Map.Entry) timeIt.next();
                            String key = (String) e.getKey();
                            if (!fileTimes.containsKey(key)) {
                                timeIt.remove();
                                timesEdit.remove(key);
                                dirty = true;
                            }
                        }
                        Iterator mapIt = fileTimes.entrySet().iterator();
                        while (mapIt.hasNext()) {
                            Map.Entry e = (Map.Entry) mapIt.next();
                            String key = (String) e.getKey();
                            // Each expiry value must be stored as a Long for this cast. Example:
                            // with now = 1000, an expiry of 999 is removed from both stores and
                            // its file stays in filesMap to be deleted, while 1000 is kept and its
                            // file is spared.
                            long expiry = ((Long) e.getValue()).longValue();
                            if (expiry < now) {
                                mapIt.remove();
                                filesEdit.remove(key);
                                timesEdit.remove(key);
                                dirty = true;
                            } else {
                                filesMap.remove(key);
                            }
                        }
                        // Files left here have no live entry.
                        Iterator purgeIt = filesMap.entrySet().iterator();
                        while (purgeIt.hasNext()) {
                            Map.Entry e = (Map.Entry) purgeIt.next();
                            ((File) e.getValue()).delete();
                        }
                        // Caps live entries at 30. Example: 34 survivors give toRemove = 4, so the
                        // first four entries after sorting with EntryValueComparator lose their
                        // preference keys and their files.
                        int cacheCap = 30;
                        if (fileTimes.size() > cacheCap) {
                            int toRemove = fileTimes.size() - cacheCap;
                            Set entries = fileTimes.entrySet();
                            List entryList = new LinkedList(entries);
                            Collections.sort(entryList, new tapjoyinternal.EntryValueComparator());
                            Iterator sorted = entryList.iterator();
                            int removed = 0;
                            // The hasNext check stops the loop early if the list runs out.
                            while (removed < toRemove && sorted.hasNext()) {
                                Map.Entry e = (Map.Entry) sorted.next();
                                String key = (String) e.getKey();
                                filesEdit.remove(key);
                                timesEdit.remove(key);
                                // Each removal resolves the folder again with the same lazy
                                // create, delete and mkdirs steps used above.
                                File cacheRoot = cache.cacheDir;
                                if (cacheRoot == null) {
                                    cacheRoot = new File(cache.context.getCacheDir(), "tapjoy_mm_cache");
                                    cache.cacheDir = cacheRoot;
                                }
                                if (!cacheRoot.isDirectory()) {
                                    cacheRoot.delete();
                                }
                                if (!cacheRoot.exists()) {
                                    cacheRoot.mkdirs();
                                }
                                new File(cacheRoot, key).delete();
                                removed++;
                            }
                            // Any trim means the editors have removals to save.
                            dirty = true;
                        }
                        // Both editors commit synchronously, and only when something changed; the
                        // file deletions above have already happened either way.
                        if (dirty) {
                            filesEdit.commit();
                            timesEdit.commit();
                        }
                    }
                }
                return;
            }
            case 5: {
                com.tapjoy.e_2 action = (com.tapjoy.e_2) payload;
                tapjoyinternal.EventHandler handler = action.f;
                // Throws if EventTypes.Companion is null, before the handler is called.
                Objects.requireNonNull(tapjoyinternal.EventTypes.Companion);
                handler.handle(tapjoyinternal.Event.DEFAULT);
                return;
            }
            default: {
                // Kind 6 and any other unmatched kind run the payload through Job.perform, so a
                // payload that is not a Job fails the cast.
                tapjoyinternal.Job.perform((tapjoyinternal.Job) payload);
                return;
            }
        }
    }
}
