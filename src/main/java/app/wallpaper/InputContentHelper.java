/*
 * Turns content committed by an input method into a ContentInfoCompat and passes it to m0_2.k,
 * together with the callback cast to AppCompatEditText. On API 25 and above, when the grant-read
 * flag is set, read permission is requested first and the wrapped platform info is added to the
 * extras bundle.
 */
package app.wallpaper;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import h0.m0_2;

public final class InputContentHelper {
  public final KeyEvent.Callback callback;
  
  public InputContentHelper(KeyEvent.Callback callback) {
    this.callback = callback;
  }

  /**
   * Returns false if the permission request throws; otherwise it returns true exactly when m0_2.k
   * returns null. The callback must be an AppCompatEditText, or the cast fails.
   */
  public boolean commitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
    // grant read permission on the content when the flag asks for it
    if ((Build.VERSION.SDK_INT >= 25) && ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0)) {
      try {
        inputContentInfoCompat.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable inputContentInfo = (Parcelable)inputContentInfoCompat.unwrap();
      // A non-null opts is copied, so the caller's bundle is not changed by the added extra.
      if (opts == null) { opts = new Bundle(); }
      else { opts = new Bundle(opts); }
      opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
    }

    ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));

    ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
    builder.setLinkUri(inputContentInfoCompat.getLinkUri());
    builder.setExtras(opts);
    ContentInfoCompat impl = builder.build();

    return m0_2.k((AppCompatEditText)callback, impl) == null;
  }
}
