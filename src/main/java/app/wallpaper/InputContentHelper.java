package app.wallpaper;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import h0.c_2;
import h0.d_2;
import h0.f;
import h0.m0_2;
import m0.g_2;
import u1.l_2;

public final class InputContentHelper {
  public final KeyEvent.Callback callback;
  
  public InputContentHelper(KeyEvent.Callback callback) {
    this.callback = callback;
  }

  /**
   * Passes content committed by an IME to the edit text as a ClipData. Returns true only when
   * m0_2.k returns null.
   */
  public boolean commitContent(l_2 inputContentInfoCompat, int flags, Bundle opts) {
    // grant read permission on the content when the flag asks for it
    if ((Build.VERSION.SDK_INT >= 25) && ((flags & 0x1) != 0)) {
      // If the permission request fails, the content is refused and nothing is inserted.
      try {
        ((g_2)inputContentInfoCompat.q).b();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable inputContentInfo = (Parcelable)((g_2)inputContentInfoCompat.q).e();
      // The opts Bundle is copied rather than changed, so the caller's Bundle stays untouched.
      if (opts == null) { opts = new Bundle(); }
      else { opts = new Bundle(opts); }
      opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
    }

    ClipData clip = new ClipData(((g_2)inputContentInfoCompat.q).getDescription(), new ClipData.Item(((g_2)inputContentInfoCompat.q).f()));

    // API 31 and up use the l_2 builder, older versions d_2; both get the same clip and the value
    // 2.
    c_2 builder = null; if (Build.VERSION.SDK_INT >= 31) builder = new l_2(clip, 2); else { d_2 compatBuilder = new d_2(); builder = compatBuilder; compatBuilder.q = clip; compatBuilder.r = 2; }
    builder.l(((g_2)inputContentInfoCompat.q).c());
    builder.i(opts);
    f impl = builder.e();

    return m0_2.k((AppCompatEditText)callback, impl) == null;
  }
}
