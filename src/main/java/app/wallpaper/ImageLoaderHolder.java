/*
 * Bundles an ImageLoader built for the given ActionActivity with a path array, a data-set
 * observable and a current image view; flush() only takes and releases this object's lock.
 */
package app.wallpaper;

import android.database.DataSetObservable;
import android.widget.ImageView;

import com.dravero.wp.tulip.gpa.ActionActivity;

import images.ImageLoader;

public final class ImageLoaderHolder {
  public final ImageLoader loader;
  public final DataSetObservable observable = new DataSetObservable();
  public ImageView imageView;
  public final String[] paths;
  
  public ImageLoaderHolder(ActionActivity activity, String[] paths) { loader = new ImageLoader(activity); this.paths = paths; }
  
  public final void flush() { synchronized(this) {} }
}
