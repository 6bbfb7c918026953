/*
 * Checks that InputContentHelper passes committed keyboard content to an AppCompatEditText's
 * receive-content listener, and refuses it when the read-permission request throws.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputContentHelperTest {
    /**
     * The committed image's content URI; LINK travels with it into the payload.
     */
    private static final Uri CONTENT = Uri.parse("content://keyboard.test/image.png");
    private static final Uri LINK = Uri.parse("https://keyboard.test/image");
    private final AppCompatEditText editText = new AppCompatEditText(RuntimeEnvironment.getApplication());
    private final List<ContentInfo> received = new ArrayList<>();

    /** Refuses every permission request, as a revoked grant does. */
    @Implements(InputContentInfo.class)
    public static class RefusingInputContentInfo {
        @Implementation
        protected void requestPermission() {
            throw new SecurityException("no permission");
        }
    }

    /**
     * Registers the listener that records payloads before building the content, so each test's
     * commit lands in received.
     */
    private InputContentInfoCompat committed() {
        // Returning null tells the view that all of the content was consumed.
        editText.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        return new InputContentInfoCompat(CONTENT, new ClipDescription("image", new String[] {"image/png"}), LINK);
    }

    /**
     * The payload must carry the content URI, the link, the input-method source, and the caller's
     * extras plus the compat info entry, while the caller's bundle keeps its single key, so the
     * extras are added to a copy.
     */
    @Test
    public void committedContentReachesTheEditText() {
        Bundle opts = new Bundle();
        opts.putString("caller", "kept");
        assertTrue(new InputContentHelper(editText).commitContent(committed(), 1, opts));
        ContentInfo payload = received.get(0);
        assertEquals(CONTENT, payload.getClip().getItemAt(0).getUri());
        assertEquals(LINK, payload.getLinkUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals("kept", payload.getExtras().getString("caller"));
        assertNotNull(payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertEquals(1, opts.size());
    }

    /**
     * With the shadow throwing SecurityException on the permission request, commit must return
     * false and deliver nothing.
     */
    @Test
    @Config(shadows = RefusingInputContentInfo.class)
    public void aFailedPermissionRequestRefusesTheContent() {
        assertFalse(new InputContentHelper(editText).commitContent(committed(), 1, null));
        assertTrue(received.isEmpty());
    }
}
