/*
 * Returns the app's private cache directory, creating it and any missing parents when it is
 * absent.
 */
package storage;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    /** The app's cache folder, made when missing. */
    public static File cacheDirectory(Context context) {
        File dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
