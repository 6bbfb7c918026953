/*
 * Handles the two wallpaper actions for the content shown in ActionActivity. Action 0 writes the
 * bitmap to a JPEG in the cache directory and offers it to share targets through a chooser; any
 * other action sets it as wallpaper. When the content's default width and height resources are
 * equal, setting goes through a crop-and-set chooser on the saved file; otherwise the bitmap is
 * set directly. Each path records the filename under DATA_RECENT_CONTENT_ID before its chooser
 * starts or its success toast shows.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dravero.wp.tulip.gpa.ActionActivity;
import com.dravero.wp.tulip.gpa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import data.AppData;
import storage.StorageUtils;

public final class WallpaperClickListener implements View.OnClickListener
{
  public final int action;

  public final ActionActivity activity;

  public WallpaperClickListener(ActionActivity context, int id) { action=id; activity=context; }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:

        // Any exception in this block ends the share with a message to the user.
        try {
          // The cache directory is kept on the activity, and the file name is fixed, so each share
          // overwrites the last saved image.
          activity.cacheFile = StorageUtils.cacheDirectory(activity);

          //
          // grab background contents and save to storage

          Bitmap bitmapSource = BitmapLoader.loadBitmap(activity, ActionActivity.contentFilename);

          // Output file
          File savedImage = new File(activity.cacheFile, "wallpaper.jpg");

          // The stream is closed in finally even if compress throws; the exception still reaches
          // the outer catch, which shows share_failed.
          OutputStream fOut = new FileOutputStream(savedImage);
          try {
            // Quality 100 is the highest JPEG setting. If loadBitmap returned null, this call
            // throws and the share ends in the catch.
            bitmapSource.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
          } finally {
            fOut.close();
          }

          // saved image uri
          Uri savedUri ;
          // From API 24, file URIs may not be passed to other apps, so FileProvider is used with
          // the package name as its authority. Older versions use getMediaUri.
          if (Build.VERSION.SDK_INT < 24){
            savedUri = ActionActivity.getMediaUri(activity, activity, savedImage.getAbsolutePath());
          }else {
             savedUri = FileProvider.getUriForFile(activity, activity.getPackageName(), savedImage);
          }
          

          final SharedPreferences.Editor contentEditor = AppData.preferences.edit();
          contentEditor.putString("DATA_RECENT_CONTENT_ID", ActionActivity.contentFilename);
          contentEditor.commit();

          // launch share dialog box
          Intent imgShare = new Intent(Intent.ACTION_SEND);
          imgShare.setType("image/jpeg");
          // The read grant lets the chosen app open the content URI.
          imgShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          imgShare.putExtra(Intent.EXTRA_STREAM, savedUri);

          Intent startChooser = Intent.createChooser(imgShare, activity.getResources().getString(R.string.wallpaper_share));

          // Each activity the package manager resolves for the chooser intent is also granted read
          // and write access to the URI explicitly.
          List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(startChooser, PackageManager.MATCH_DEFAULT_ONLY);
          for (ResolveInfo resolveInfo :  resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName; 
            activity.grantUriPermission(packageName, savedUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
          }

          // The chooser starts only after the recent id is saved, so a failed start still leaves
          // that id recorded.
          activity.startActivity(startChooser);
        } catch (Exception e) {
          Toast.makeText(activity.getApplicationContext(), R.string.share_failed, Toast.LENGTH_SHORT).show();
        }

        break;
      default: 
        try {
          // wallpaper type is square: let user freely crop wallpaper

          String[] brandList = activity.getResources().getStringArray(R.array.brand_required_square_wallpaper);

          // Equal default height and width resources mark the content as square; the brand list is
          // consulted only in the else branch.
          if (activity.getResources().getInteger(R.integer.ContentDefaultHeight) == activity.getResources().getInteger(R.integer.ContentDefaultWidth)) {
            // 
            // Save content then allow user to freely crop and set it


            activity.cacheFile = StorageUtils.cacheDirectory(activity);

            //
            // grab background contents and save to storage
            Bitmap bitmapSource = BitmapLoader.loadBitmap(activity, ActionActivity.contentFilename);

            // This is the same fixed file as the share path, so both actions overwrite one cache
            // image.
            File savedImage = new File(activity.cacheFile, "wallpaper.jpg");

            OutputStream fOut = new FileOutputStream(savedImage);
            try {
              bitmapSource.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
              fOut.flush();
            } finally {
              fOut.close();
            }

            // saved image uri
            Uri savedUri ;
            // On API 24 and later, a FileProvider must be registered with the package name as its
            // authority, or getUriForFile throws and the wallpaper_failed toast appears.
            if (Build.VERSION.SDK_INT < 24){
              savedUri = ActionActivity.getMediaUri(activity, activity, savedImage.getAbsolutePath());
            }else {
               savedUri = FileProvider.getUriForFile(activity, activity.getPackageName(), savedImage);
            }


            final SharedPreferences.Editor contentEditor = AppData.preferences.edit();
            contentEditor.putString("DATA_RECENT_CONTENT_ID", ActionActivity.contentFilename);
            contentEditor.commit();

            final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity);
            // The manager builds an intent that crops and sets the given URI, and wrapping it in a
            // chooser lets the user pick the app; any exception here ends in wallpaper_failed.
            Intent crop = new Intent(myWallpaperManager.getCropAndSetWallpaperIntent(savedUri));

            crop = android.content.Intent.createChooser(crop, activity.getResources().getString(R.string.set_wallpaper));

            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(crop, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo :  resInfoList) {
              String packageName = resolveInfo.activityInfo.packageName; 
              activity.grantUriPermission(packageName, savedUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            activity.startActivity(crop);


          } else {
            // if wallpaper type is NOT square, set wallpaper directly with provided contents

            int scaledType = ActionActivity.scaledType;

            Bitmap setbackgroundImage = null;

            // On a listed brand, phones get ActionActivity.loadCenteredBitmap, while tablets and
            // unlisted brands get the plain asset bitmap.
            if (isRequireSquareWallpaper(brandList)) {
              if (!activity.getResources().getBoolean(R.bool.isTablet)) {
                setbackgroundImage = ActionActivity.loadCenteredBitmap(activity);
              } else {
                // If the asset cannot be opened or decoded, setbackgroundImage stays null.
                setbackgroundImage = BitmapLoader.loadBitmap(activity, ActionActivity.contentFilename);
              }
            } else {
              setbackgroundImage = BitmapLoader.loadBitmap(activity, ActionActivity.contentFilename);
            }

            try  {
              // A null bitmap becomes an IOException, so it is printed, rethrown and reported by
              // the outer catch as wallpaper_failed, and the recycle call below never runs on
              // null.
              if (setbackgroundImage == null) throw new IOException("No bitmap for " + ActionActivity.contentFilename);
              WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(setbackgroundImage);
            } catch (IOException e) {
              e.printStackTrace();
              throw e;
            }

            final SharedPreferences.Editor contentEditor = AppData.preferences.edit();
            contentEditor.putString("DATA_RECENT_CONTENT_ID", ActionActivity.contentFilename);
            contentEditor.commit();

            Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_success, Toast.LENGTH_SHORT).show();
            // The bitmap is recycled only after setBitmap has returned and the success toast has
            // been shown.
            setbackgroundImage.recycle();
          }
        } catch (Exception e) {
          Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }  
  
  /**
   * Compares AppData.deviceBrand against each entry, ignoring case. An empty list gives false.
   */
  private static boolean isRequireSquareWallpaper(String[] brandlist){
    // A null deviceBrand makes compareToIgnoreCase throw, and the caller's catch reports that as
    // wallpaper_failed.
    for (int x=0; x<brandlist.length; x++) {
      if (brandlist[x].compareToIgnoreCase(AppData.deviceBrand) == 0) {
        return true;
      }
    }
    return false;
  }
}
