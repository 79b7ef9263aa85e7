/*
 * Deletes files from cache folders. clearCacheFolder walks a folder recursively, deletes entries
 * older than a given number of days and counts each successful delete. clearLegacyCacheFolder
 * picks an older cache location by storage state and empties it through
 * performClearLegacyCacheFolder regardless of age. getCachePath and getCacheFile give the
 * application's internal cache directory, which callers can pass to clearCacheFolder.
 */
package ie.evdavia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

public class CacheUtils {

    public static File getCacheFile(Context context) {
        return new File(getCachePath(context));
    }

    public static final String getCachePath(Context context) {
        return context.getApplicationContext().getCacheDir().getAbsolutePath();
    }

    public static int clearCacheFolder(final File dir, final int numDays) {

        int deletedFiles = 0;

        try {
            // one day in milliseconds
            long expirationTime = new Date().getTime() - numDays * 86400000L;

            if (dir == null) {
                return 0;
            }

            // listFiles returns null for a path that is not a readable directory. The loop then
            // throws, the catch swallows it, and the count so far is returned.
            File[] children = dir.listFiles();
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are cleared first, so the directory itself can only be deleted
                    // below once it is empty, since File.delete fails on a non-empty folder.
                    deletedFiles += clearCacheFolder(child, numDays);
                }
                if (child.lastModified() < expirationTime) {
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }
            }

            return deletedFiles;
        } catch (Exception e) {
        }
        return deletedFiles;
    }

    /**
     * Without mounted external storage, this targets the cache subfolder of the internal data
     * path for the package. Otherwise it targets the external
     * Android/data/<package>/cache folder. Returns 0 when the chosen folder does not exist.
     */
    public static int clearLegacyCacheFolder(String packageName) {
        String filePath;
        File file;

        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            filePath = "/data/data/" + packageName + "/cache";
            file = new File(filePath);
            if (!file.exists()) {
                return 0;
            }
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + packageName + "/cache";
            file = new File(filePath);
            if (!file.exists()) {
                return 0;
            }
        }

        return performClearLegacyCacheFolder(file);
    }

    private static int performClearLegacyCacheFolder(File dir) {
        int deletedFiles = 0;

        if (dir != null) {
            try {
                File[] children = dir.listFiles();

                for (File child : children) {
                    if (child.isDirectory()) {
                        deletedFiles += performClearLegacyCacheFolder(child);
                    }
                    // Every entry is deleted whatever its age; folders are emptied by the
                    // recursion first so their own delete can succeed.
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }

                return deletedFiles;
            } catch (Exception e) {
            }
        }

        return deletedFiles;
    }
}
