package app.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravero.wp.tulip.gpa.ActionActivity;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
  /** The decoded asset, or null when it can't be read. */
  public static Bitmap loadBitmap(ActionActivity activity, String path) {
    try {
      InputStream in = activity.getAssets().open(path);
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      in.close();
      return bitmap;
    } catch (IOException e) {
      return null;
    }
  }
}
