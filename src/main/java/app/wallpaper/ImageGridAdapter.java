/*
 * Supplies grid cells for an array of image paths. Each cell is inflated once, its thumbnail view
 * is cached in a GridViewHolder tag, and the cell is reused when the grid recycles it. The path at
 * each position goes to imageLoader for display, and the thumbnail height is set from
 * AppData.screenHeight. The imageLoader, inflater and paths fields must be assigned before the
 * grid asks for views.
 */
package app.wallpaper;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravero.wp.tulip.gpa.R;

import data.AppData;
import images.ImageLoader;

public final class ImageGridAdapter extends BaseAdapter {
  
  public ImageLoader imageLoader;
  public LayoutInflater inflater;
  public String[] paths;

  @Override
  public final int getCount() { return paths.length; }

  @Override
  public final Object getItem(int position) { return paths[position]; }

  /**
   * Every item reports id 0, so ids cannot tell items apart.
   */
  @Override
  public final long getItemId(int position) { return 0; }

  @Override
  public final View getView(int position, View view, ViewGroup viewGroup) {
    GridViewHolder holder;
    View rowView = view;
    // A null view means there is no cell to recycle; otherwise the holder stored in the view's tag
    // is reused.
    if (rowView == null) {
      holder = new GridViewHolder();
      rowView = inflater.inflate(R.layout.griditem, null);
      holder.image = rowView.findViewById(R.id.thumbImage);
      rowView.setTag(holder);
    } else holder = (GridViewHolder) rowView.getTag();

    String prev = paths[position];
    imageLoader.display(prev, holder.image);

    // thumbnail size depends on the screen size
    int width;
    int height;
    // Maps screenHeight to a square size in pixels; for example, 480 gives 100 and 1920 gives 320.
    // Unlisted values get 200.
    switch (AppData.screenHeight) {
      case 0: width = 120; height = 120; break;
      case 240: width = 60; height = 60; break;
      case 320: width = 80; height = 80; break;
      case 400: width = 90; height = 90; break;
      case 480: width = 100; height = 100; break;
      case 728: width = 128; height = 128; break;
      case 752: width = 132; height = 132; break;
      case 764: width = 135; height = 135; break;
      case 800: width = 140; height = 140; break;
      case 854: width = 160; height = 160; break;
      case 888: width = 165; height = 165; break;
      // Both 960 and 976 fall through to 180, just as 1776 and 1920 both give 320.
      case 960:
      case 976: width = 180; height = 180; break;
      case 1024: width = 185; height = 185; break;
      case 1184: width = 190; height = 190; break;
      case 1205: width = 195; height = 195; break;
      case 1232: width = 198; height = 198; break;
      case 1280: width = 230; height = 230; break;
      case 1776:
      case 1920: width = 320; height = 320; break;
      default: width = 200; height = 200; break;
    }
    Point size = new Point(); size.x = width; size.y = height;
    // The height is written into the view's existing layout params; for example, a screenHeight of
    // 1280 gives 230 pixels.
    holder.image.getLayoutParams().height = size.y;
    return rowView;
  }
}
