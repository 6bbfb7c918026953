/*
 * Decodes an image from the app's assets by path, for example content/wp01.jpg.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
  /** The decoded asset, or null when it can't be read. */
  public static Bitmap loadBitmap(Context context, String path) {
    try {
      InputStream in = context.getAssets().open(path);
      // decodeStream also returns null for data it can't decode, so callers see null for a missing
      // asset and a bad image alike.
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      in.close();
      return bitmap;
    } catch (IOException e) {
      return null;
    }
  }
}
