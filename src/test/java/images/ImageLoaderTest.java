/*
 * Tests ImageLoader's asynchronous display. The first display of an asset decodes it away from the
 * main thread and sets it once the main looper runs the result, and a second display of the same
 * path gets the same Bitmap at once. A result delivered for a Holder whose view has since been
 * asked for another path is dropped, while a matching one is applied.
 */
package images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.TaskRunnable;
import shared.Holder;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsTheDecodedAssetThenTheCachedOneAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = new ImageLoader(context);
        ImageView view = new ImageView(context);
        loader.display("thumbnail/wp01.jpg", view);
        // Polls for up to about two seconds, 100 rounds of 20 ms, idling the main looper so the
        // decoded bitmap gets set.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0xE03030, shown(view).getPixel(5, 5) & 0xF0F0F0);
        ImageView other = new ImageView(context);
        loader.display("thumbnail/wp01.jpg", other);
        // The second view gets the very same Bitmap object straight away, with no polling, rather
        // than a fresh decode.
        assertSame(shown(view), shown(other));
    }

    @Test
    public void aViewAskedForAnotherPathSinceIsStaleAndSkipped() {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = new ImageLoader(context);
        ImageView view = new ImageView(context);
        Holder first = new Holder("thumbnail/wp01.jpg", 0, view);
        loader.display("thumbnail/wp01.jpg", view);
        // Asking the same view for wp02 makes the earlier holder stale.
        assertFalse(loader.isStale(first));
        loader.display("thumbnail/wp02.jpg", view);
        assertTrue(loader.isStale(first));
        Bitmap late = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Running the task directly on the test thread acts as a wp01 decode that finishes late.
        new TaskRunnable(late, first, loader, 9).run();
        // The view may still be empty or may show wp02, but it must not show the late bitmap.
        assertTrue(view.getDrawable() == null || shown(view) != late);
        new TaskRunnable(late, new Holder("thumbnail/wp02.jpg", 0, view), loader, 9).run();
        // A holder that matches the view's current path gets its bitmap applied.
        assertSame(late, shown(view));
    }
}
