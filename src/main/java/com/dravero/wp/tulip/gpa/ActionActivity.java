/*
 * Shows one wallpaper at a time in a swipeable pager, opened on the file named in the launching
 * intent, with buttons to share it, set it as wallpaper and mark it as a favorite. onCreate reads
 * the file name and the favorites-only flag from the intent. It picks the matching path list from
 * AppData and finds the starting index. It then swaps a new ImageLoaderHolder into the pager field
 * by field and tells the pager's adapter-change listeners. The static contentFilename set there is
 * the file that loadCenteredBitmap loads. Ads follow the activity's pause, resume and destroy
 * calls, and onDestroy strips drawables from the recorded root view.
 */
package com.dravero.wp.tulip.gpa;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import adview.AdRequestWrapper;

import ui.LayoutHelper;

import app.wallpaper.BitmapLoader;
import app.wallpaper.FavoriteClickListener;
import app.wallpaper.IdleStateCallback;
import app.wallpaper.ImageLoaderHolder;
import app.wallpaper.WallpaperClickListener;

import pager.PageChangeListener;
import pager.PageItem;
import pager.PagerObserver;

import common.AdRequestBuilder;

import data.AppData;

import storage.StorageUtils;

public class ActionActivity extends MasterActivity {

    public AdView adView;
    public Button shareButton;
    public Button wallpaperButton;
    public ToggleButton favoriteToggle;

    /**
     * Paths the pager shows: AppData.favoriteContents when the intent asks for favorites only,
     * otherwise AppData.contentFiles; the starting index is looked up in this array.
     */
    public String[] contentList;

    public static ViewPager pagerImage;
    public static int currentIndex;
    public static String contentFilename;
    public static int scaledType;

    public File cacheFile;
    /**
     * Root of the inflated layout, recorded by the setContentView overrides so onDestroy can
     * release its drawables; it is null before setContentView and after onDestroy.
     */
    public ViewGroup rootView = null;

    /**
     * Loads contentFilename, scales it to the content size and draws it horizontally centred on a
     * square bitmap whose side is the height. For width 720 and height 1280 the offset is (1280 -
     * 720) / 2 = 280, so the image covers x 280 to 999 of a 1280 by 1280 bitmap. If width exceeds
     * height the offset is negative and both sides are cut off. Any exception is printed and null
     * is returned.
     */
    public static Bitmap loadCenteredBitmap(ActionActivity actionActivity) {

        Bitmap result = null;

        try {

            int width = AppData.contentWidth;
            // A size of 0 in AppData means it is not set yet, so the integer resource is used
            // instead.
            if (width == 0) width = actionActivity.getResources().getInteger(R.integer.ContentDefaultWidth);

            int height = AppData.contentHeight;
            if (height == 0) height = actionActivity.getResources().getInteger(R.integer.ContentDefaultHeight);

            Bitmap bmp = BitmapLoader.loadBitmap(actionActivity, contentFilename);

            final Bitmap image = Bitmap.createScaledBitmap(bmp, width, height, true);
            // The subtraction and halving are done in ints before the float conversion, so an odd
            // difference loses its half pixel.
            float xNudge = (height - width) / 2;

            result = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(result);
            canvas.drawBitmap(image, xNudge, 0f, null);

            // Both intermediate bitmaps are recycled after drawing; only the square result is
            // kept.
            bmp.recycle();
            image.recycle();

        }
        catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns a MediaStore content URI for an image file path. If a row's DATA column equals the
     * path, the result is EXTERNAL_CONTENT_URI with that row's _ID appended. Otherwise a new row
     * holding only the path is inserted, and the URI from the insert is returned. An empty path
     * with no matching row gives null.
     */
    public static Uri getMediaUri(ActionActivity actionActivity, Context context, String fileName) {

        final ContentResolver cr = context.getContentResolver();
        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor = cr.query(uri, new String[]{
                        MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { fileName }, null);

        if (cursor != null && cursor.moveToFirst()) {

            final int id = cursor.getInt( cursor.getColumnIndex(MediaStore.MediaColumns._ID) );
            // The cursor is closed on both the found and the not-found paths before anything is
            // returned.
            cursor.close();
            return Uri.withAppendedPath(uri, Integer.toString(id));

        }
        if (cursor != null) cursor.close();

        if (!fileName.isEmpty()) {

            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, fileName);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle); setContentView(R.layout.action);

        LayoutHelper.setupActivity(this);

        // An empty VmPolicy enables no checks and replaces any VM policy set earlier, so VM-level
        // violations such as exposing file URIs to other apps go unreported.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Preferences are opened only if no earlier screen has already stored them in AppData.
        if (AppData.preferences == null) AppData.preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        AppData.prepareContent(this);

        // A missing key gives an empty favorites list, never null.
        Set<String> set = AppData.preferences.getStringSet("DATA_FAVORITE_CONTENT_LIST", null);

        if (set != null) {

            AppData.favorites = new ArrayList<String>(set);


        } else {

            AppData.favorites = new ArrayList<String>();

        }

        LayoutHelper.setupMainLayout( findViewById(R.id.relativeLayoutMain) );

        adView = findViewById(R.id.adView);
        shareButton = findViewById(R.id.btnShare);
        wallpaperButton = findViewById(R.id.btnWallpaper);
        favoriteToggle = findViewById(R.id.tgbFavorite);

        // Load ads
        try {

            adView.loadAd( new AdRequestWrapper( new AdRequestBuilder(22) ) );

            // Keep focus away from the ad view's children.
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adView.setAdListener( new IdleStateCallback(0) );

            adView.loadAd( new AdRequestWrapper( new AdRequestBuilder(22) ) );

        } catch (Exception ignored) {
        }

        StorageUtils.cacheDirectory(this).getAbsolutePath();

        Intent intent = getIntent();
        // getExtras() is used without a null check, so the launching intent must carry extras or
        // onCreate throws.
        contentFilename = intent.getExtras().getString("INTENT_DATA_CONTENT_FILENAME");

        boolean isShowingFavorites = intent.getExtras().getBoolean("INTENT_DATA_SHOW_FAVORITE_ONLY");

        if (isShowingFavorites) {

            contentList = AppData.favoriteContents;

        } else {

            contentList = AppData.contentFiles;

        }

        // Finds the opened file in the list, ignoring case. With the list {a.jpg, B.jpg} and the
        // name b.jpg the index is 1. If nothing matches, idx stays 0 and the pager opens on the
        // first page.
        String filename = contentFilename;
        int idx = 0;

        for (int i = 0; i < contentList.length; ++i)
        {
            if ( contentList[i].compareToIgnoreCase(filename) == 0 ) {
                idx = i;
                break;
            }
        }

        currentIndex = idx;

        pagerImage = findViewById(R.id.pagerImage);

        ImageLoaderHolder imageLoaderHolder = new ImageLoaderHolder(this, contentList);

        ImageLoaderHolder oldImageHolder;

        // Replace the pager's adapter, dropping the pages of the old one.
        if (pagerImage.adapter != null) {

            // The old holder is kept only so it can be passed to the adapter-change listeners
            // below.
            oldImageHolder = pagerImage.adapter;

            synchronized (pagerImage.adapter) {
            }

            for (int i = 0; i < pagerImage.items.size(); i++) {
                PageItem itemInfo = pagerImage.items.get(i);

                pagerImage.removeView(itemInfo.view);

            }

            pagerImage.items.clear();

            // Removes every remaining non-decor child and leaves decor children in place. i is
            // decremented after each removal because the later children shift down one slot;
            // without it the next child would be skipped.
            for (int i = 0; i < pagerImage.getChildCount(); i++) {

                final View child = pagerImage.getChildAt(i);
                final ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();

                if (!lp.isDecor) {
                    pagerImage.removeViewAt(i);
                    i--;
                }
            }
            // Current page and scroll go back to position 0 before the new holder is installed;
            // setCurrentItem moves to the real index later.
            pagerImage.curItem = 0;
            pagerImage.scrollTo(0, 0);

        } else {

            oldImageHolder = null;

        }


        pagerImage.adapter = imageLoaderHolder;
        pagerImage.expectedAdapterCount = 0;
        // The observer is created once and reused across adapter swaps.
        if (pagerImage.observer == null) {
            pagerImage.observer = new PagerObserver(pagerImage, 1);
        }

        imageLoaderHolder.flush();

        pagerImage.populatePending = false;

        // The earlier firstLayout value decides which branch runs below, so it is read before
        // being forced to true.
        boolean wasFirstLayout = pagerImage.firstLayout;
        pagerImage.firstLayout = true;

        pagerImage.expectedAdapterCount = pagerImage.adapter.paths.length;

        // A saved position from restored state wins and is used only once. Otherwise a pager that
        // has already laid out populates at once, and one still waiting for its first layout only
        // requests layout.
        if (pagerImage.restoredCurItem >= 0) {

            pagerImage.setCurrentItemInternal(pagerImage.restoredCurItem, 0, false, true);
            pagerImage.restoredCurItem = -1;
            pagerImage.restoredAdapterState = null;

        } else if (!wasFirstLayout) {

            pagerImage.populate();

        } else {

            pagerImage.requestLayout();

        }

        if (pagerImage.adapterChangeListeners != null && !pagerImage.adapterChangeListeners.isEmpty()) {

            // Each registered listener receives both the old and the new holder. The old one is
            // null when the pager had none.
            final int N = pagerImage.adapterChangeListeners.size();
            for (int i = 0; i < N; i++) {

                final PageChangeListener listener =
                        pagerImage.adapterChangeListeners.get(i);

                listener.notifier.onAdapterChanged(oldImageHolder, imageLoaderHolder);

            }

        }

        // This runs only after the new holder is installed, because currentIndex is an index into
        // the new list.
        pagerImage.setCurrentItem(currentIndex);
        pagerImage.onPageChangeListener = new AdRequestBuilder(this, 23);

        // The toggle starts checked when the opened file is already in the favorites.
        favoriteToggle.setChecked( AppData.isFavorite(contentFilename) );

        // Scales from 70% to full size around a pivot at 70% of the view's width and height, over
        // 500 ms with a bounce; the animation is handed to FavoriteClickListener.
        ScaleAnimation anim = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF,
                0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
        anim.setDuration(500L);
        anim.setInterpolator( new BounceInterpolator() );

        favoriteToggle.setOnClickListener( new FavoriteClickListener(this, anim) );
        // One listener class serves both buttons, told apart by its integer argument.
        shareButton.setOnClickListener( new WallpaperClickListener(this, 0) );
        wallpaperButton.setOnClickListener( new WallpaperClickListener(this, 1) );

    }

    @Override
    public final void onDestroy() {

        // Each ad call catches its own exception, so an ad failure cannot stop the rest of
        // teardown.
        if (adView!=null) {
            try { adView.destroy(); } catch (Exception ignored) {}
        }

        // Drawables are released before super.onDestroy, while rootView still points at the
        // layout.
        releaseViews(rootView); rootView = null;
        System.gc();

        super.onDestroy();

    }

    @Override
    public final void onPause() {

        if (adView!=null) {
            try { adView.pause(); } catch (Exception ignored) {}
        }

        super.onPause(); System.gc();

    }

    @Override
    public final void onResume() {

        System.gc();

        super.onResume();

        if (adView!=null) {
            try { adView.resume(); } catch (Exception ignored) {}
        }

    }

    @Override
    public final void setContentView(int layoutResId) {
        // Inflating with a null parent makes the returned view the layout root. That root is cast
        // to ViewGroup, so the layout's root element must be one.
        final LayoutInflater inflater = LayoutInflater.from(this);
        setContentView((ViewGroup) inflater.inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Records the root for releaseViews; the int overload reaches this method too.
        rootView = (ViewGroup) view;
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        rootView = (ViewGroup) view;
    }

    /**
     * Walks the view tree depth-first, clearing backgrounds and ImageView images so their
     * drawables can be freed. For views that are not ViewGroups or ImageViews, the casts throw and
     * are caught. Leaves therefore skip the recursion, and non-image views skip the image step. A
     * null view does nothing.
     */
    public static void releaseViews(View view) {
        if (view != null) {
            try {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; ++i) {
                    releaseViews(viewGroup.getChildAt(i));
                }
            } catch (Exception ignored) {}

            try {
                view.setBackgroundDrawable(null);
            } catch (Exception ignored) {}

            try {
                ((ImageView) view).setImageDrawable(null);
                ((ImageView) view).setBackgroundDrawable(null);
            } catch (Exception ignored) {}

        }
    }

}
