/*
 * Caches a grid cell's thumbnail view so that recycled cells skip findViewById.
 */
package app.wallpaper;

import android.widget.ImageView;

public final class GridViewHolder {
  public ImageView image;
}
