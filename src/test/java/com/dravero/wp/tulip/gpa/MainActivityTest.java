/*
 * Exercises MainActivity under Robolectric. launch() first creates SplashActivity, which puts the
 * shared ad layout and AppData.adView in place, then builds MainActivity; tests read its cards and
 * buttons and the Intents it starts. State moves through two SharedPreferences files: "data" holds
 * favourites, the recent item, the open count and the no-fill flags, and the package's default
 * file holds the IAB TCF consent keys. The static AppData fields are reset before each test.
 * Consent work runs on a background executor, so @After drains it and idles the main looper before
 * the next test starts.
 */
package com.dravero.wp.tulip.gpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import app.wallpaper.LoadingStateCallback;
import com.google.android.gms.ads.LoadAdError;
import data.AppData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = "com.dravero.wp.tulip.gpa";
    private Context context;

    @Before
    public void setUp() {
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Ends this test's consent work here, so it can't reset a later test's shared ad view. */
    @After
    public void finishConsentWork() throws InterruptedException {
        // Draining comes first, so any main-thread callback the consent work posts is already
        // queued when the looper is idled.
        AppState.drainConsentThread(context);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences data() {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private SharedPreferences tcf() {
        // This is the file name Android uses for an app's default SharedPreferences, where the
        // IABTCF_ consent keys are written.
        return context.getSharedPreferences(PACKAGE + "_preferences", Context.MODE_PRIVATE);
    }

    /** As in the app, the splash comes first and preloads the shared ad layout. */
    private MainActivity launch() {
        // Only create() runs on the splash. A second launch() in the same test finds
        // AppData.adView already set and skips the splash.
        if (AppData.adView == null) Robolectric.buildActivity(SplashActivity.class).create();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int colourOf(ImageView card) {
        // Keeps the top four bits of each RGB channel and drops alpha, so small decoding
        // differences vanish: a pixel of 0xFF9A9B9C reads as 0x909090.
        return ((BitmapDrawable) card.getBackground()).getBitmap().getPixel(5, 5) & 0xF0F0F0;
    }

    private Intent clickAndGetStarted(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void storeConsentForAllPurposes() {
        // The vendor consent string is 755 characters long, and only the last one, position 755
        // counting from one, is '1'. It is stored with all ten purposes consented and gdprApplies
        // set to 1.
        char[] vendors = new char[755];
        Arrays.fill(vendors, '0');
        vendors[754] = '1';
        tcf().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1111111111")
                .putString("IABTCF_VendorConsents", new String(vendors)).commit();
    }

    @Test
    public void cardsShowPlaceholdersWithoutFavouritesOrRecent() {
        MainActivity activity = launch();
        // Grey 0x909090 is the placeholder both cards show when there is no favourite and no
        // recent item.
        assertEquals(0x909090, colourOf(activity.ivFavCard));
        assertEquals(0x909090, colourOf(activity.ivRecentCard));
    }

    @Test
    public void favouriteCardAvoidsTheRecentOneAndOpenCountGrows() {
        data().edit().putStringSet("DATA_FAVORITE_CONTENT_LIST", new HashSet<>(Arrays.asList("content/wp01.jpg", "content/wp02.jpg")))
                .putString("DATA_RECENT_CONTENT_ID", "content/wp01.jpg").commit();
        MainActivity activity = launch();
        // With wp01 as the recent item, the favourite card must show wp02's colour rather than
        // wp01's 0xE03030; the recent card shows 0xE03030.
        assertEquals(0xF0D030, colourOf(activity.ivFavCard));
        assertEquals(0xE03030, colourOf(activity.ivRecentCard));
        // Each launch increments the long open counter in the data file, so the two launches in
        // this test leave it at 2.
        launch();
        assertEquals(2, data().getLong("DATA_APP_OPEN_COUNT", 0));
    }

    @Test
    public void linksOpenViewIntents() {
        MainActivity activity = launch();
        // The two arrays are parallel: the button at index i must start ACTION_VIEW on the URL at
        // the same index.
        int[] buttons = {R.id.btnFb, R.id.btnTwitter, R.id.btnTiktok, R.id.btnInsta, R.id.btnGooglePlay, R.id.btnRateUs};
        String[] urls = {"https://www.facebook.com/", "https://twitter.com/", "https://www.tiktok.com/",
                "https://www.instagram.com/", "https://play.google.com/store/apps/developer", "market://details?id=" + PACKAGE};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = clickAndGetStarted(activity, buttons[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void shareAppOpensChooserOverText() {
        Intent chooser = clickAndGetStarted(launch(), R.id.btnShare);
        // The chooser carries the ACTION_SEND Intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Tulip Wallpapers\n\nhttps://play.google.com/store/apps/details?id=" + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsWebViewOnAboutUrl() {
        launch().btnAbout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom view is the WebView, so its last loaded URL shows which page About
        // opened.
        WebView web = (WebView) shadowOf(dialog).getView();
        assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nineteenthHeaderTapEntersDeveloperMode() {
        MainActivity activity = launch();
        // Eighteen taps must leave developer mode off. The nineteenth turns it on and hides both
        // the shared ad view and its container.
        for (int i = 0; i < 18; i++) activity.textViewHeader.performClick();
        assertFalse(AppData.developerMode);
        activity.textViewHeader.performClick();
        assertTrue(AppData.developerMode);
        assertEquals(View.GONE, AppData.adView.getVisibility());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        assertEquals("Developer mode enabled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryAndFavouritesOpenGalleryWithTheirFlag() {
        MainActivity activity = launch();
        Intent all = clickAndGetStarted(activity, R.id.ivGallery);
        assertEquals(GalleryActivity.class.getName(), all.getComponent().getClassName());
        assertFalse(all.getBooleanExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", true));
        // With no favourites, the card starts nothing and only shows a toast.
        assertNull(clickAndGetStarted(activity, R.id.ivFavCard));
        assertEquals("No favourites yet", ShadowToast.getTextOfLatestToast());
        // The click reads the shared AppData.favorites set at the moment of the tap, so adding to
        // it directly is enough to make the next tap open the gallery.
        AppData.favorites.add("content/wp01.jpg");
        assertTrue(clickAndGetStarted(activity, R.id.ivFavCard).getBooleanExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", false));
    }

    @Test
    public void recentOpensActionActivityOrToasts() {
        MainActivity activity = launch();
        assertNull(clickAndGetStarted(activity, R.id.ivRecentCard));
        assertEquals("No recent wallpaper yet", ShadowToast.getTextOfLatestToast());
        // The tap uses recentContentId as it is at click time, so setting the field directly is
        // enough.
        activity.recentContentId = "content/wp03.jpg";
        Intent intent = clickAndGetStarted(activity, R.id.ivRecentCard);
        assertEquals(ActionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("content/wp03.jpg", intent.getStringExtra("INTENT_DATA_CONTENT_FILENAME"));
        assertFalse(intent.getBooleanExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", true));
    }

    @Test
    public void gdprAndTcfConsentDecideTheAdLayout() {
        MainActivity activity = launch();
        // Detaching the layout first lets the next assertion show that the privacy click put it
        // back into the container.
        activity.adContainer.removeAllViews();
        activity.btnGDPR.performClick();
        assertSame(activity.adContainer, AppData.adLayout.getParent());
        // Making the layout visible before each click means the visibility check that follows
        // reflects only what that click decided.
        AppData.adLayout.setVisibility(View.VISIBLE);
        // With GDPR applying but no consent stored, the click hides the layout. Once all purposes
        // are consented, it stays visible and attached.
        tcf().edit().putInt("IABTCF_gdprApplies", 1).commit();
        activity.btnGDPR.performClick();
        assertEquals(View.INVISIBLE, AppData.adLayout.getVisibility());
        storeConsentForAllPurposes();
        AppData.adLayout.setVisibility(View.VISIBLE);
        activity.btnGDPR.performClick();
        assertEquals(View.VISIBLE, AppData.adLayout.getVisibility());
        assertSame(activity.adContainer, AppData.adLayout.getParent());
    }

    @Test
    public void privacyButtonShowsOnlyWhenRequiredAndStaleNoFillResetsIt() {
        // Parking the consent thread stops background consent work from rewriting
        // privacy_options_requirement_status while the three launches read the values written
        // here.
        CountDownLatch hold = AppState.holdConsentThread(context);
        tcf().edit().putString("privacy_options_requirement_status", "REQUIRED").commit();
        assertEquals(View.VISIBLE, launch().btnGDPR.getVisibility());
        // The yyyyMMdd date of ten days ago, computed as 10 × 86,400,000 ms. A no-fill timestamp
        // this old must hide the button even though the status is still REQUIRED.
        String tenDaysAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 10L * 86400000));
        data().edit().putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", tenDaysAgo).commit();
        assertEquals(View.GONE, launch().btnGDPR.getVisibility());
        tcf().edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").commit();
        data().edit().remove("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS").commit();
        assertEquals(View.GONE, launch().btnGDPR.getVisibility());
        // Releasing the latch lets the parked task end, so the drain in @After does not wait
        // behind it.
        hold.countDown();
    }

    @Test
    public void privacyButtonAsksAgainAndTheUpdateRechecksConsent() throws Exception {
        tcf().edit().putInt("IABTCF_gdprApplies", 1).commit();
        MainActivity activity = launch();
        // Lets the consent work started by launch finish before the status key is removed.
        AppState.drainConsentThread(context);
        shadowOf(Looper.getMainLooper()).idle();
        tcf().edit().remove("privacy_options_requirement_status").commit();
        activity.btnGDPR.performClick();
        AppData.adLayout.setVisibility(View.VISIBLE);
        AppState.drainConsentThread(context);
        // The status is written on the consent thread, so it can be checked right after draining.
        // Hiding the layout, though, needs the main looper to run the posted result.
        assertEquals("NOT_REQUIRED", tcf().getString("privacy_options_requirement_status", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, AppData.adLayout.getVisibility());
    }

    @Test
    public void noFillHidesTheAdAndLoadedShowsIt() {
        MainActivity activity = launch();
        // After launch the test expects a no-fill result: the layout hidden, the flag set and
        // today's yyyyMMdd date stored.
        assertEquals(View.INVISIBLE, AppData.adLayout.getVisibility());
        assertTrue(data().getBoolean("SETTINGS_ADS_NO_FILL", false));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), data().getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", ""));
        LoadingStateCallback callback = new LoadingStateCallback(activity, 1);
        // A loaded ad shows the layout and clears the flag, and the failure that follows must
        // leave the layout visible.
        callback.onAdLoaded();
        assertEquals(View.VISIBLE, AppData.adLayout.getVisibility());
        assertFalse(data().getBoolean("SETTINGS_ADS_NO_FILL", true));
        callback.onAdFailedToLoad(new LoadAdError(3));
        assertEquals(View.VISIBLE, AppData.adLayout.getVisibility());
    }

    @Test
    public void isFlagSetReadsOneBasedPositions() {
        // Positions count from one. For "0101", position 2 reads index 1, which is '1', and
        // position 1 reads '0'. Position 5 lies past the end and gives false, while position 0
        // reads index -1 and throws.
        assertTrue(MainActivity.isFlagSet("0101", 2));
        assertFalse(MainActivity.isFlagSet("0101", 1));
        assertFalse(MainActivity.isFlagSet("0101", 5));
        assertThrows(StringIndexOutOfBoundsException.class, () -> MainActivity.isFlagSet("0101", 0));
    }

    @Test
    public void hasConsentNeedsEachPurposeThroughConsentOrLegitimateInterest() {
        // Nothing stored gives false. "1011111111" lacks purpose 2, so it fails until "01" grants
        // purpose 2 through legitimate interest and the vendor legitimate-interest string copies
        // the vendor consents.
        assertFalse(MainActivity.hasConsent(context));
        storeConsentForAllPurposes();
        assertTrue(MainActivity.hasConsent(context));
        tcf().edit().putString("IABTCF_PurposeConsents", "1011111111").commit();
        assertFalse(MainActivity.hasConsent(context));
        tcf().edit().putString("IABTCF_PurposeLegitimateInterests", "01").putString("IABTCF_VendorLegitimateInterests", tcf().getString("IABTCF_VendorConsents", "")).commit();
        assertTrue(MainActivity.hasConsent(context));
    }

    @Test
    public void thumbnailPathKeepsTheSecondSegment() {
        // The second slash-separated segment is kept and the rest dropped, so "a/b/c" gives
        // "thumbnail/b". A path with no slash comes back unchanged.
        assertEquals("thumbnail/b.jpg", MainActivity.thumbnailPath("a/b.jpg"));
        assertEquals("thumbnail/b", MainActivity.thumbnailPath("a/b/c"));
        assertEquals("plain.jpg", MainActivity.thumbnailPath("plain.jpg"));
    }
}
