/*
 * Handles clicks on the favorite toggle. It plays the given scale animation, then adds or removes
 * ActionActivity.contentFilename in the shared AppData.favorites list, depending on the toggle's
 * new checked state. After each change the whole list is written to preferences under
 * DATA_FAVORITE_CONTENT_LIST, so the stored favorites follow the in-memory list.
 */
package app.wallpaper;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.dravero.wp.tulip.gpa.ActionActivity;

import java.util.HashSet;
import java.util.Set;

import data.AppData;

public final class FavoriteClickListener implements View.OnClickListener
{
  public final ScaleAnimation animation;

  public final ActionActivity activity;

  public FavoriteClickListener(ActionActivity activity, ScaleAnimation animation) {
    this.activity = activity;
    this.animation = animation;
  }

  @SuppressWarnings("unchecked")	@Override
  public final void onClick(View v) {
    activity.favoriteToggle.startAnimation(animation);

    if (activity.favoriteToggle.isChecked()) {
      String filename = ActionActivity.contentFilename;

      // add content if it's not in list 
      // save content list to prefs data
      if (AppData.favorites == null) { return; }
      // Skipping a filename already reported by AppData.isFavorite keeps this path from adding
      // repeats to the list.
      if (AppData.isFavorite(filename)) { return; }

      AppData.favorites.add(filename);
      // A fresh set copy is what gets stored, so list order is not kept and equal entries collapse
      // to one.
      final Set<String> prefsFavorite = new HashSet<String>();
      prefsFavorite.addAll(AppData.favorites);
      final SharedPreferences.Editor contentEditor = AppData.preferences.edit();
      contentEditor.putStringSet("DATA_FAVORITE_CONTENT_LIST", prefsFavorite);
      contentEditor.commit();
    } else {
      // remove content from list
      // save content list to prefs data.

      String filename = ActionActivity.contentFilename;
      if ((AppData.favorites == null) || (AppData.favorites.size() == 0)) { return; }
      for (int x=0; x<AppData.favorites.size(); x++) {
        // Matching ignores case, and only the first match is removed before the loop breaks; with
        // no match, preferences are left untouched.
        if (filename.compareToIgnoreCase(AppData.favorites.get(x))==0) {
          AppData.favorites.remove(x);

          final Set<String> prefsFavorite = new HashSet<String>();
          prefsFavorite.addAll(AppData.favorites);
          final SharedPreferences.Editor contentEditor = AppData.preferences.edit();
          contentEditor.putStringSet("DATA_FAVORITE_CONTENT_LIST", prefsFavorite);
          contentEditor.commit();

          break;
        }
      }
    }
  }  
}
