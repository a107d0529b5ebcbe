// Stand-in for Play asset delivery's pack storage: pack folders (name/version) under a base folder.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class c_2 {
    public static final Logger c = new Logger("AssetPackStorage");
    public final Version b;
    private final File base;

    public c_2(Context context, File base) {
        this.b = new Version(context);
        this.base = base;
    }

    /** The pack roots, one folder per pack, by name. */
    public ArrayList<File> h() {
        ArrayList<File> roots = new ArrayList<>();
        File[] files = base.listFiles(File::isDirectory);
        if (files != null) {
            Arrays.sort(files);
            roots.addAll(Arrays.asList(files));
        }
        return roots;
    }

    /** Removes the empty folders that an interrupted write left in dir. */
    public static void i(File dir) {
        File[] files = dir.listFiles(File::isDirectory);
        if (files == null) return;
        for (File f : files) {
            String[] children = f.list();
            if (children != null && children.length == 0) f.delete();
        }
    }

    /** The oldest version under a pack root (stale-marked ones only when withStale), or -1. */
    public static long d(File root, boolean withStale) {
        long oldest = -1;
        String[] names = root.list();
        for (String name : names == null ? new String[0] : names) {
            if (!name.matches("\\d+") || !withStale && new File(root, name + "/stale.tmp").exists()) continue;
            long version = Long.parseLong(name);
            if (oldest < 0 || version < oldest) oldest = version;
        }
        return oldest;
    }

    /** The folder of the pack's current version, or null when it has none. */
    public String u(String name) {
        File dir = new File(new File(base, name), String.valueOf(b.a()));
        return dir.isDirectory() ? dir.getPath() : null;
    }

    /** The pack's details: name, current version and its folder. */
    public Bundle l(String name) {
        Bundle details = new Bundle();
        details.putString("name", name);
        details.putLong("version", b.a());
        details.putString("path", u(name));
        return details;
    }

    /** The current version: the app's version code. */
    public static final class Version {
        private final Context context;

        Version(Context context) {
            this.context = context;
        }

        public long a() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }

    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void b(String format, Object... args) {
            Log.w(tag, String.format(Locale.US, format, args));
        }

        public void c(Throwable t, String format, Object... args) {
            Log.e(tag, String.format(Locale.US, format, args), t);
        }
    }
}
