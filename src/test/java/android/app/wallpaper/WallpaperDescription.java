// Test-only: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35 jar
// lacks; without it any use of WallpaperManager fails under Robolectric at SDK 35.
package android.app.wallpaper;

/**
 * The class needs no members; it only has to exist under this package and name.
 */
public final class WallpaperDescription {}
