/*
 * Supplies the initialisation listener the ads SDK asks for; completion is received and ignored.
 */
package app.wallpaper;

import com.google.android.gms.ads.MobileAds;

/** The ad service's start-up listener; the event is ignored. */
public final class AdsInitListener implements MobileAds.InitListener {
  @Override
  public final void onInitialized() {}
}
