/*
 * Each cache miss decodes on its own new thread, then posts a kind 9 task carrying the bitmap, the
 * request Holder and this loader to the main looper, where isStale decides whether the view still
 * wants it. display itself must run on the main thread, since a hit sets the bitmap at once.
 */
package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.task.TaskRunnable;
import app.wallpaper.BitmapLoader;
import shared.Holder;

/**
 * Shows asset images in views: a cached bitmap at once, else one decoded on a background thread
 * and handed to the main thread, where a view asked for another path since is skipped.
 */
public final class ImageLoader {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<>());
    private final Map<ImageView, String> requested = Collections.synchronizedMap(new WeakHashMap<>());

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void display(String path, ImageView view) {
        // Recorded before the cache check, so an older decode still running for this view reads as
        // stale.
        requested.put(view, path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final Holder holder = new Holder(path, 0, view);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapLoader.loadBitmap(context, path);
                // A failed decode isn't cached, so the next display of that path tries again.
                if (bitmap != null) cache.put(path, bitmap);
                handler.post(new TaskRunnable(bitmap, holder, ImageLoader.this, 9));
            }
        }).start();
    }

    public boolean isStale(Holder holder) {
        // A view with no recorded path also counts as stale.
        return !holder.key.equals(requested.get(holder.value));
    }
}
