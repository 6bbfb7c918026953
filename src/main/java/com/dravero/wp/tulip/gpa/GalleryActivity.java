/*
 * Shows wallpaper thumbnails in a grid: all bundled ones, or only favorites, as the launching
 * intent chooses. onCreate loads settings, builds AppData.thumbnailFiles from the thumbnail asset
 * folder, refreshes AppData and fills the grid. onResume refreshes and refills the grid each time
 * the screen comes back. In favorites mode populateGrid also writes AppData.favoriteContents, the
 * full-size paths ActionActivity pages through when opened with its favorites-only flag.
 */
package com.dravero.wp.tulip.gpa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import images.ImageLoader;

import adview.AdRequestWrapper;

import ui.LayoutHelper;

import app.wallpaper.GalleryItemClickListener;
import app.wallpaper.IdleStateCallback;
import app.wallpaper.ImageGridAdapter;
import app.wallpaper.NoOpTouchListener;

import common.AdRequestBuilder;

import data.AppData;

public class GalleryActivity extends MasterActivity {

    public GridView gridView;
    public AdView adView;

    /**
     * Set once from the intent in onCreate and read by populateGrid on every refill.
     */
    public boolean favoritesOnly;

    public String[] contentPaths;
    public ViewGroup rootView = null;



    /**
     * Depth-first walk that clears backgrounds and ImageView images. For views of other types the
     * casts throw and are caught, so each step runs only where it applies; null does nothing.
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
                view.setBackground(null);
            } catch (Exception ignored) {}

            try {
                ((ImageView) view).setImageDrawable(null);
                ((ImageView) view).setBackground(null);
            } catch (Exception ignored) {}

        }
    }

    /**
     * Builds a new adapter from the current AppData arrays on every call, so the grid shows
     * whatever the last refresh left in AppData.
     */
    public final void populateGrid() {

        if (favoritesOnly) {

            contentPaths = AppData.favoriteThumbnails;
            AppData.favoriteContents = new String[contentPaths.length];

            for (int i = 0; i < AppData.favoriteThumbnails.length; i++) {

                String thumbnailPath = AppData.favoriteThumbnails[i];
                // Each full-size path is the thumbnail path with every "thumbnail" replaced by
                // "content", so thumbnail/a.jpg becomes content/a.jpg. The result keeps the order
                // of favoriteThumbnails.
                String contentPath = thumbnailPath.replace("thumbnail", "content");
                AppData.favoriteContents[i] = contentPath;

            }

        } else {

            contentPaths = AppData.thumbnailFiles;

        }

        ImageGridAdapter imageGridAdapter = new ImageGridAdapter();
        imageGridAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageGridAdapter.imageLoader = new ImageLoader(this);
        imageGridAdapter.paths = contentPaths;
        gridView.setAdapter(imageGridAdapter);

    }

    @Override
    public final void onBackPressed() {

        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Failures in settings or device setup are ignored so the screen still opens.
        try {
            AppData.loadSettings(this);
            initDeviceInfo();

        } catch (Exception ignored) {}

        setContentView(R.layout.gallery);
        LayoutHelper.setupActivity(this);

        String[] assetsPath = null;

        try {
            // Asset names are listed without their folder, so each gets the thumbnail/ prefix. If
            // listing throws, the array stays null and the process is killed.
            assetsPath = getAssets().list("thumbnail");
        } catch (Exception ignored) {}

        if (assetsPath != null) {
            AppData.thumbnailFiles = new String[assetsPath.length];
            for(int i = 0; i < assetsPath.length; ++i) {
                AppData.thumbnailFiles[i] = "thumbnail/" + assetsPath[i];
            }
        } else {
            Process.killProcess(Process.myPid());
        }

        // The refresh runs after thumbnailFiles is set and before populateGrid reads AppData.
        AppData.refresh(this);

        Intent intent = getIntent();
        // getExtras() is used without a null check, so the intent must carry extras.
        favoritesOnly = intent.getExtras().getBoolean("INTENT_DATA_SHOW_FAVORITE_ONLY");

        RelativeLayout relativeLayout = findViewById(R.id.relativeLayoutMain);
        LayoutHelper.setupMainLayout(relativeLayout);

        adView = findViewById(R.id.adView);

        try {

            adView.loadAd( new AdRequestWrapper( new AdRequestBuilder(22) ) );

            // Keep focus away from the ad view's children.
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adView.setAdListener( new IdleStateCallback(1) );

            adView.loadAd( new AdRequestWrapper( new AdRequestBuilder(22) ) );

        } catch (Exception ignored) {
        }

        gridView = findViewById(R.id.gridViewImages);

        populateGrid();

        gridView.setOnItemClickListener( new GalleryItemClickListener(this, 2) );
        gridView.setOnTouchListener( new NoOpTouchListener() );

    }

    @Override
    public final void onDestroy() {

        if ( adView != null ) {
            try { adView.destroy(); } catch (Exception ignored) {}
        }

        // Unlike ActionActivity, drawables are released after super.onDestroy.
        super.onDestroy();

        releaseViews(rootView);
        rootView = null;

        System.gc();

    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {

        // A long back press finishes the activity and ends the VM with System.exit; returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            try { finish(); System.exit(0); } catch (Exception ignored) {}

            return true;

        } else {

            return super.onKeyLongPress(keyCode, event);

        }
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

        super.onResume();

        // Refreshing and refilling on every resume makes the grid match AppData after another
        // screen was in front.
        AppData.refresh(this);
        populateGrid();

        if (adView!=null) {
            try { adView.resume(); } catch (Exception ignored) {}
        }

    }

    @Override
    public final void setContentView(int layoutResId) {

        // Inflates with a null parent so the layout root itself is passed on; that root must be a
        // ViewGroup for the cast.
        final LayoutInflater inflater = LayoutInflater.from(this);

        setContentView((ViewGroup) inflater.inflate(layoutResId, null));

    }

    @Override
    public void setContentView(View view) {

        super.setContentView(view);
        // Recorded so onDestroy can release the tree's drawables.
        rootView = (ViewGroup) view;

    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {

        super.setContentView(view, layoutParams);
        rootView = (ViewGroup) view;

    }

}
