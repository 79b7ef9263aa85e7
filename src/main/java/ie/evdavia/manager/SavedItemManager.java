/*
 * Shared file helpers for saved item lists. readSavedItems loads a whole app-private file in
 * 4096-byte chunks and parses it as JSON into the requested class, and updateSavedItems replaces
 * the file's content with a given string. A missing file is first created from the caller's
 * default, and that default is then returned. Subclasses supply the file name, class, default and
 * log tag.
 */
package ie.evdavia.manager;

import android.content.Context;

import ie.evdavia.util.JSONUtils;
import ie.evdavia.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public abstract class SavedItemManager {

    private static final int BUFFER_SIZE = 4096;

    protected static <T> T readSavedItems(Context context, Class<T> clazz, String fileName, String tag, T defaultValueIfFileNotFound) {
        FileInputStream fis = null;
        ByteArrayOutputStream builder = new ByteArrayOutputStream();

        try {
            fis = context.openFileInput(fileName);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            // Stops at end of stream, when read returns -1.
            while ((read = fis.read(buffer)) > 0) {
                builder.write(buffer, 0, read);
            }
            fis.close();

            // Bytes are decoded with the platform default charset, the same one getBytes uses when
            // writing.
            return JSONUtils.convertToObject(builder.toString(), clazz);
        } catch (FileNotFoundException e) {
            try {
                // Writes the default so that later reads find a file. A failed write is only
                // logged, and the default is still returned.
                updateSavedItems(context, JSONUtils.convertToJsonString(defaultValueIfFileNotFound), fileName, tag);
                if (fis != null) fis.close();
            } catch (Exception ex) {
                LogUtils.printStackTrace(tag, ex);
            }
            return defaultValueIfFileNotFound;
        } catch (Exception e) {
            // Any other failure, I/O or JSON parsing, returns null and leaves the file as it is,
            // so that callers don't take an unreadable file for an empty one and write over it.
            LogUtils.printStackTrace(tag, e);
            try {
                if (fis != null) fis.close();
            } catch (Exception ex) {
                LogUtils.printStackTrace(tag, ex);
            }
            return null;
        }
    }

    protected static boolean updateSavedItems(Context context, String itemString, String fileName, String tag) {
        FileOutputStream fos = null;

        try {
            // MODE_PRIVATE replaces any existing content instead of appending to it.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(itemString.getBytes());
            fos.close();

            return true;
        } catch (Exception e) {
            LogUtils.printStackTrace(tag, e);
            try {
                if (fos != null) fos.close();
            } catch (Exception ex) {
                LogUtils.printStackTrace(tag, ex);
            }
            return false;
        }
    }

}
