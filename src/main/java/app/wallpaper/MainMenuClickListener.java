/*
 * Routes clicks on main-menu views by the action number given at construction. Link actions open
 * through MainActivity.openUrl, and 2 checks consent before requesting consent and ads. Actions 5
 * to 7 start the gallery, favorites or recent-content screens, 8 shows an about page in a dialog,
 * and 10 opens a share chooser. Action 4 counts taps in the activity's cntrack and can enable
 * developer mode. Any number not listed, negatives included, opens the Instagram link.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import com.dravero.wp.tulip.gpa.ActionActivity;
import com.dravero.wp.tulip.gpa.GalleryActivity;
import com.dravero.wp.tulip.gpa.MainActivity;
import com.dravero.wp.tulip.gpa.R;

import data.AppData;

public final class MainMenuClickListener implements View.OnClickListener
{
  public final int action;

  public final MainActivity activity;

  public MainMenuClickListener(MainActivity context, int id) { action=id; activity=context; }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.facebook_url));
        break;
      case 1:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.twitter_url));
        break;
      case 2:
        // checkConsent shows or hides the ad at once from the stored consent flag, before the
        // activity's own consent request runs.
        new ConsentChecker(activity).checkConsent();
        activity.requestConsentAndAds();
        break;
      case 3:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.tiktok_url));
        break;
      case 4:
        // Each tap adds one; once the count passes 18, every further tap hides both ad views again
        // and repeats the toast.
        activity.cntrack++;
        if (activity.cntrack > 18) {
          AppData.developerMode = true;
          AppData.adView.setVisibility(View.GONE);
          activity.adContainer.setVisibility(View.GONE);
          Toast.makeText(activity, "Developer mode enabled.", Toast.LENGTH_SHORT).show();
        }
        break;
      case 5:
        Intent startContentBrowse = new Intent().setClass(activity, GalleryActivity.class);
        // False opens the full gallery, while case 6 passes true to show favorites only.
        startContentBrowse.putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", false);
        activity.startActivity(startContentBrowse);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
      case 6:
        // A null or empty favorites list gives a toast instead of an empty screen.
        if ((AppData.favorites == null) || (AppData.favorites.size() == 0)) {
          Toast.makeText(activity, activity.getResources().getString(R.string.no_favorite_content) , Toast.LENGTH_SHORT).show();; 
        } else {
          Intent startFavoriteBrowse = new Intent().setClass(activity, GalleryActivity.class);
          startFavoriteBrowse.putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", true);
          activity.startActivity(startFavoriteBrowse);
          activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        break;
      case 7:
        // A non-empty recentContentId opens that file in ActionActivity; an empty one shows the
        // no-recent toast.
        if ((!activity.recentContentId.isEmpty()) || (activity.recentContentId.compareToIgnoreCase("") != 0)) {
          Intent viewRecentContent = new Intent(activity.getApplicationContext(), ActionActivity.class);
          viewRecentContent.putExtra("INTENT_DATA_CONTENT_FILENAME", activity.recentContentId);
          viewRecentContent.putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", false);
          activity.startActivity(viewRecentContent);
          activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
          Toast.makeText(activity, activity.getResources().getString(R.string.no_recent_content) , Toast.LENGTH_SHORT).show();
        }
        break;
      case 8:
        // The about page loads in a WebView that becomes the dialog's content; the neutral button
        // just dismisses the dialog.
        WebView showAbout = new WebView(activity);
        showAbout.loadUrl(activity.getResources().getString(R.string.about_url));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog aboutDialog = builder
        .setTitle("")
        .setView(showAbout)
        .setNeutralButton(activity.getResources().getString(R.string.ok) , null)
        .create();
        Window window = aboutDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        aboutDialog.show();

        break;
      case 9:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.market_url) + AppData.packageName);
        break;
      case 10:
        try {
          String subject = AppData.appName;
          // The share text is the app name, a blank line, then the app URL string followed by the
          // package name.
          String text = AppData.appName + "\n\n" + activity.getResources().getString(R.string.app_url) + AppData.packageName;
          Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
          shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
          activity.startActivity(android.content.Intent.createChooser(shareIntent, activity.getResources().getText(R.string.share)));
        } catch (Exception e) { e.printStackTrace();}
        break;
      case 11:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.developer_url));
        break;
      default:
        MainActivity.openUrl(activity, activity.getResources().getString(R.string.instagram_url));
        break;
    }
    
  }
}
