// Stand-in for androidx.viewpager's page record.
package pager;

import android.view.View;

public final class PageItem {
    public final View view;

    public PageItem(View view) {
        this.view = view;
    }
}
