/*
 * Only the (value, kind) constructor keeps a value; the other two leave it null, so get() returns
 * null for them. The kind is not stored, so each instance's role comes from how its creator uses
 * it.
 */
package common;

import androidx.viewpager.widget.ViewPager;

import com.dravero.wp.tulip.gpa.ActionActivity;
import com.google.android.ump.ConsentDebugSettings;

import java.util.function.Supplier;

import data.AppData;

/**
 * One class for several small roles, by kind: 21 a consent request (with its debug settings), 22
 * an ad request, 15 a provider whose get() gives the value handed in, 23 ActionActivity's
 * page-change listener.
 */
public final class AdRequestBuilder implements Supplier<Object>, ViewPager.OnPageChangeListener {
    public final Object value;
    public ConsentDebugSettings debugSettings;

    public AdRequestBuilder(int kind) {
        this(kind, false);
    }

    public AdRequestBuilder(int kind, boolean underAgeOfConsent) {
        this.value = null;
    }

    public AdRequestBuilder(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }

    /**
     * value must be the ActionActivity; the page index and file name are static, so other code
     * reads the current page from them.
     */
    @Override
    public void onPageSelected(int page) {
        ActionActivity activity = (ActionActivity) value;
        ActionActivity.currentIndex = page;
        ActionActivity.contentFilename = activity.contentList[page];
        // Re-syncs the toggle so it is checked only when the new page's file is a favourite,
        // compared ignoring case.
        activity.favoriteToggle.setChecked(AppData.isFavorite(ActionActivity.contentFilename));
    }
}
