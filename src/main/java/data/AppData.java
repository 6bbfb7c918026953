/*
 * loadSettings must run before refresh or isFavorite, since both read favorites and fail on a null
 * list. Favourites and the ad no-fill flag live in the private "data" preferences, and asset paths
 * carry their folder prefix so they can be opened directly.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.dravero.wp.tulip.gpa.MainActivity;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * State shared by the activities: device and app facts, the "data" preferences, the favourite
 * list and the asset paths, and the ad layout that outlives each screen.
 */
public final class AppData {
    public static String deviceBrand, packageName, appName, appVersion;
    public static int screenWidth, screenHeight, contentWidth, contentHeight;
    public static boolean consentDebugMode, adLoading, developerMode;
    public static SharedPreferences preferences;
    public static ArrayList<String> favorites;
    public static String[] favoriteThumbnails, favoriteContents, thumbnailFiles, contentFiles;
    public static LinearLayout adLayout;
    public static AdView adView;

    public static void loadSettings(Context context) {
        // Both loads happen only once per process; later calls keep the in-memory list even if the
        // stored set has changed since.
        if (preferences == null) preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (favorites == null) {
            Set<String> set = preferences.getStringSet("DATA_FAVORITE_CONTENT_LIST", null);
            // Copying keeps list edits off the Set the preferences returned; the list takes the
            // set's iteration order, and a missing key gives an empty list.
            favorites = set != null ? new ArrayList<>(set) : new ArrayList<>();
        }
    }

    public static void loadAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        packageName = context.getPackageName();
        appName = context.getApplicationInfo().loadLabel(pm).toString();
        try {
            // If the package isn't found, appVersion keeps its earlier value.
            appVersion = pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}
    }

    public static void refresh(Context context) {
        favoriteThumbnails = new String[favorites.size()];
        // One thumbnail path per favourite in list order, so favoriteThumbnails[i] matches
        // favorites.get(i).
        for (int i = 0; i < favoriteThumbnails.length; i++)
            favoriteThumbnails[i] = MainActivity.thumbnailPath(favorites.get(i));
    }

    public static void prepareContent(Context context) {
        try {
            String[] names = context.getAssets().list("content");
            contentFiles = new String[names.length];
            // A listed name such as wp01.jpg becomes content/wp01.jpg, the form the favourites and
            // intents use.
            for (int i = 0; i < names.length; i++) contentFiles[i] = "content/" + names[i];
        } catch (IOException e) {
            // A read failure gives an empty array rather than null, so callers can still iterate.
            contentFiles = new String[0];
        }
    }

    public static boolean isFavorite(String name) {
        // Linear scan ignoring case, so CONTENT/WP01.JPG matches a stored content/wp01.jpg.
        for (String favorite : favorites)
            if (favorite.equalsIgnoreCase(name)) return true;
        return false;
    }

    public static void setAdState(Context context, boolean ready) {
        // Stores the inverse, no-fill, with a yyyyMMdd day stamp; commit writes synchronously
        // before returning.
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putBoolean("SETTINGS_ADS_NO_FILL", !ready)
                .putString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", new SimpleDateFormat("yyyyMMdd").format(new Date()))
                .commit();
    }

    public static boolean isAdReady(Context context) {
        // A flag that was never stored reads as ready.
        return !context.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("SETTINGS_ADS_NO_FILL", false);
    }
}
