/*
 * Turns a tapped grid cell into the full-screen view: the adapter item is a thumbnail path, and
 * ActionActivity is told the matching content file and whether to page through favourites only.
 */
package app.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravero.wp.tulip.gpa.ActionActivity;
import com.dravero.wp.tulip.gpa.GalleryActivity;
import com.dravero.wp.tulip.gpa.R;

/** The gallery grid's item click: opens the tapped thumbnail's content file in ActionActivity. */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryActivity activity;

    public GalleryItemClickListener(GalleryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActionActivity.class);
        // replace swaps every occurrence, so thumbnail/wp01.jpg becomes content/wp01.jpg; the
        // adapter's items must be String paths or the cast fails.
        intent.putExtra("INTENT_DATA_CONTENT_FILENAME", ((String) parent.getItemAtPosition(position)).replace("thumbnail", "content"));
        intent.putExtra("INTENT_DATA_SHOW_FAVORITE_ONLY", activity.favoritesOnly);
        activity.startActivity(intent);
        // Must come right after startActivity so the slide animation applies to that transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
