/*
 * Robolectric tests of ActionActivity's paging, favourite toggle, sharing, wallpaper setting and
 * media-store lookup, run against launched activities and the static state in ActionActivity and
 * AppData. That static state outlives each test, so setUp clears it first, and favourites are
 * seeded or read through the same "data" preferences the app uses.
 */
package com.dravero.wp.tulip.gpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import data.AppData;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {
    private Context context;

    @Before
    public void setUp() {
        // Static state carries over between tests in one process, so it is cleared, and the brand
        // and content size are set to known values, before each launch.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
        AppData.deviceBrand = "robolectric";
        AppData.contentWidth = 0;
        AppData.contentHeight = 0;
    }

    private SharedPreferences data() {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private ActionActivity launch(String filename) {
        Intent intent = new Intent(context, ActionActivity.class).putExtra("INTENT_DATA_CONTENT_FILENAME", filename)
                .putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", false);
        // setup() takes the activity through create, start and resume, so the pager and toggle
        // exist on return.
        return Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
    }

    private static void swipe(float fromX, float toX) {
        // A down and then an up 50 ms later, 200 px apart: moving leftward goes to the next page
        // and rightward to the previous one.
        long now = SystemClock.uptimeMillis();
        ActionActivity.pagerImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        ActionActivity.pagerImage.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void startsOnTheGivenFileAndPagesWithSwipesAndSelections() throws Exception {
        // wp03 is stored as the only favourite before launch, so the toggle state can be checked
        // while paging.
        data().edit().putStringSet("DATA_FAVORITE_CONTENT_LIST", Collections.singleton("content/wp03.jpg")).commit();
        // The upper-case name still starts on index 1, because the match ignores case.
        ActionActivity activity = launch("CONTENT/WP02.JPG");
        assertEquals(1, ActionActivity.currentIndex);
        // Waits up to 100 rounds of 20 ms, about 2 s, idling the main looper each round so the
        // bitmap posted by the background decode lands.
        for (int i = 0; i < 100 && ActionActivity.pagerImage.adapter.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ActionActivity.pagerImage.adapter.imageView.getDrawable());
        swipe(250, 50);
        assertEquals(2, ActionActivity.currentIndex);
        assertEquals("content/wp03.jpg", ActionActivity.contentFilename);
        assertTrue(activity.favoriteToggle.isChecked());
        swipe(50, 250);
        assertEquals("content/wp02.jpg", ActionActivity.contentFilename);
        // Selecting a page directly also runs the page-change listener, which updates the index
        // and the toggle.
        ActionActivity.pagerImage.setCurrentItem(0);
        assertEquals(0, ActionActivity.currentIndex);
        assertFalse(activity.favoriteToggle.isChecked());
        // An unknown file starts at index 0.
        launch("content/missing.jpg");
        assertEquals(0, ActionActivity.currentIndex);
    }

    @Test
    public void favouriteToggleAddsOnceAndRemoves() {
        ActionActivity activity = launch("content/wp01.jpg");
        // The click checks the toggle, which adds the file to favorites and to the stored set.
        activity.favoriteToggle.performClick();
        assertEquals(Collections.singleton("content/wp01.jpg"), data().getStringSet("DATA_FAVORITE_CONTENT_LIST", null));
        // A favourites-only gallery must list the thumbnail path for the same file.
        GalleryActivity favourites = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", true)).setup().get();
        assertEquals("thumbnail/wp01.jpg", favourites.gridView.getAdapter().getItem(0));
        activity.favoriteToggle.setChecked(false);
        // Forced unchecked, the click checks the toggle again and re-adds, yet the list keeps one
        // entry.
        activity.favoriteToggle.performClick();
        assertEquals(1, AppData.favorites.size());
        ActionActivity.contentFilename = "CONTENT/WP01.JPG";
        // Removal matches the upper-case name ignoring case and empties both the list and the
        // stored set.
        activity.favoriteToggle.performClick();
        assertTrue(AppData.favorites.isEmpty());
        assertTrue(data().getStringSet("DATA_FAVORITE_CONTENT_LIST", null).isEmpty());
    }

    @Test
    public void shareWritesTheFileAndSharesItThroughFileProvider() {
        ActionActivity activity = launch("content/wp02.jpg");
        // Sharing must write the image to wallpaper.jpg in the cache folder, start an intent
        // wrapping an ACTION_SEND whose stream is the FileProvider URI for that file, and record
        // the file as recent.
        activity.shareButton.performClick();
        File saved = new File(context.getCacheDir(), "wallpaper.jpg");
        assertTrue(saved.length() > 0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.dravero.wp.tulip.gpa/cache/wallpaper.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("content/wp02.jpg", data().getString("DATA_RECENT_CONTENT_ID", ""));
    }

    @Test
    public void setWallpaperSetsTheImageOrItsCentredSquareForListedBrands() {
        ActionActivity activity = launch("content/wp03.jpg");
        // With the test brand the whole 720 by 1280 image is set, a toast confirms it and the file
        // is recorded as recent.
        activity.wallpaperButton.performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(720, set.getWidth());
        assertEquals(1280, set.getHeight());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertEquals("content/wp03.jpg", data().getString("DATA_RECENT_CONTENT_ID", ""));
        // For a brand on the list the wallpaper becomes a square whose side is the image's height,
        // 1280.
        AppData.deviceBrand = "Xiaomi";
        activity.wallpaperButton.performClick();
        set = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(1280, set.getWidth());
        assertEquals(1280, set.getHeight());
    }

    @Test
    public void centredBitmapIsASquareOfTheContentHeight() {
        ActionActivity activity = launch("content/wp01.jpg");
        // The square's side is the content height, 640; the test expects a transparent pixel near
        // the left edge at x=10 and an image pixel at the centre, x=320.
        AppData.contentWidth = 360;
        AppData.contentHeight = 640;
        Bitmap square = ActionActivity.loadCenteredBitmap(activity);
        assertEquals(640, square.getWidth());
        assertEquals(640, square.getHeight());
        assertEquals(0, square.getPixel(10, 320));
        assertTrue(square.getPixel(320, 320) != 0);
        // A file that can't be loaded gives null rather than an empty square.
        ActionActivity.contentFilename = "content/missing.jpg";
        assertNull(ActionActivity.loadCenteredBitmap(activity));
    }

    /** A media store holding one image row, id 42, for /sdcard/a.jpg; a new row gets id 7. */
    public static final class MediaStoreWithOneRow extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the first selection argument is read; it must equal /sdcard/a.jpg to get the row
         * with id 42, otherwise the cursor is empty.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            if (args[0].equals("/sdcard/a.jpg")) cursor.addRow(new Object[] {42});
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "7"); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void mediaUriFindsTheRowInsertsANewOneOrGivesNullForNoName() {
        ActionActivity activity = launch("content/wp01.jpg");
        // Registering under the media-store authority sends the activity's resolver queries and
        // inserts to this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreWithOneRow());
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // A found path gives the images URI ending in 42, an unknown one is inserted and gets 7,
        // and an empty name gives null.
        assertEquals(Uri.withAppendedPath(images, "42"), ActionActivity.getMediaUri(activity, context, "/sdcard/a.jpg"));
        assertEquals(Uri.withAppendedPath(images, "7"), ActionActivity.getMediaUri(activity, context, "/sdcard/b.jpg"));
        assertNull(ActionActivity.getMediaUri(activity, context, ""));
    }
}
