/*
 * Drives GalleryActivity under Robolectric. Each test launches it with or without the
 * favourites-only extra, reads the grid's adapter and taps cells to capture the Intent the gallery
 * starts. setUp resets the shared static state first, because favourites and preferences held in
 * AppData outlive a single test. The last test builds ImageGridAdapter by hand and checks the
 * thumbnail height chosen for several screen heights.
 */
package com.dravero.wp.tulip.gpa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.wallpaper.ImageGridAdapter;
import data.AppData;
import images.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private GalleryActivity launch(boolean favoritesOnly) {
        Intent intent = new Intent(context, GalleryActivity.class).putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", favoritesOnly);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private Intent tap(GalleryActivity gallery, int position) {
        // A null view and an id of 0 are passed, so only the position tells the grid's item-click
        // listener which cell was tapped.
        gallery.gridView.performItemClick(null, position, 0);
        // Returns and consumes the Intent the gallery started, or null if the tap started nothing.
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void gridListsEveryThumbnailAndATapOpensItsContent() throws Exception {
        GalleryActivity gallery = launch(false);
        ListAdapter adapter = gallery.gridView.getAdapter();
        assertEquals(3, adapter.getCount());
        // The grid lists thumbnail paths, while a tap hands over the content path with the same
        // file name; position 1 is wp02 in both.
        assertEquals("thumbnail/wp02.jpg", adapter.getItem(1));
        Intent intent = tap(gallery, 1);
        assertEquals(ActionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("content/wp02.jpg", intent.getStringExtra("INTENT_DATA_CONTENT_FILENAME"));
        assertEquals(false, intent.getBooleanExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", true));
        ImageView cell = gallery.gridView.getChildAt(0).findViewById(R.id.thumbImage);
        // Thumbnails load asynchronously, so this polls up to 100 times at 20 ms each, about two
        // seconds. Each round idles the main looper so that a finished image gets set.
        for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cell.getDrawable());
    }

    @Test
    public void favouritesOnlyListsTheFavourites() {
        // commit writes synchronously, so the favourite is stored before the activity reads it on
        // launch.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putStringSet("DATA_FAVORITE_CONTENT_LIST", Collections.singleton("content/wp03.jpg")).commit();
        GalleryActivity gallery = launch(true);
        assertEquals(1, gallery.gridView.getAdapter().getCount());
        assertEquals("thumbnail/wp03.jpg", gallery.gridView.getAdapter().getItem(0));
        assertArrayEquals(new String[] {"content/wp03.jpg"}, AppData.favoriteContents);
        assertTrue(tap(gallery, 0).getBooleanExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", false));
    }

    @Test
    public void thumbnailHeightFollowsScreenHeight() {
        ImageGridAdapter adapter = new ImageGridAdapter();
        adapter.inflater = LayoutInflater.from(context);
        adapter.imageLoader = new ImageLoader(context);
        adapter.paths = new String[] {"thumbnail/wp01.jpg"};
        // Each pair is a screen height followed by the expected thumbnail height. 960 and 976 both
        // give 180, 1000 gives 200, and a screen height of 0 still gives 120.
        int[][] cases = {{480, 100}, {960, 180}, {976, 180}, {1920, 320}, {0, 120}, {1000, 200}};
        for (int[] c : cases) {
            AppData.screenHeight = c[0];
            // Passing a null convertView asks for a fresh cell each time, so no height from an
            // earlier case carries over.
            ImageView image = adapter.getView(0, null, new GridView(context)).findViewById(R.id.thumbImage);
            assertEquals(c[1], image.getLayoutParams().height);
        }
    }
}
