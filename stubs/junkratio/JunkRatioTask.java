// Stand-in for the unidentified junk-ratio library the app called as b.a.a (not available):
// weighs the apps' cache folders on shared storage and can empty them.
package junkratio;

import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Off the main thread, works out the share of the given apps whose cache folder on shared storage
 * (Android/data/&lt;package&gt;/cache) holds files; {@link #onResult(Double)} gets it on the main
 * thread, and {@link #clean()} deletes the files of the folders it counted.
 */
public abstract class JunkRatioTask extends AsyncTask<List<ResolveInfo>, Void, Double> {

    /** Cache folders found holding files. */
    private final List<File> junkDirs = new ArrayList<>();

    @SafeVarargs
    @Override
    protected final Double doInBackground(List<ResolveInfo>... appLists) {
        List<String> packages = new ArrayList<>();
        for (List<ResolveInfo> apps : appLists) {
            for (ResolveInfo app : apps) {
                String packageName = app.activityInfo.packageName;
                if (!packages.contains(packageName)) packages.add(packageName);
            }
        }
        File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        List<File> found = new ArrayList<>();
        for (String packageName : packages) {
            File cacheDir = new File(new File(dataDir, packageName), "cache");
            if (holdsFiles(cacheDir)) found.add(cacheDir);
        }
        synchronized (junkDirs) {
            junkDirs.clear();
            junkDirs.addAll(found);
        }
        return packages.isEmpty() ? 0d : (double) found.size() / packages.size();
    }

    @Override
    protected final void onPostExecute(Double ratio) {
        onResult(ratio);
    }

    /**
     * The ratio, from 0 (no app's cache holds files) to 1 (every app's does), on the main thread.
     */
    protected abstract void onResult(Double ratio);

    /**
     * Deletes the files in the cache folders the ratio counted; the folders stay.
     */
    public void clean() {
        synchronized (junkDirs) {
            for (File dir : junkDirs) deleteContents(dir);
        }
    }

    private static boolean holdsFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return false;
        for (File child : children) {
            if (child.isFile() || holdsFiles(child)) return true;
        }
        return false;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
