// Stand-in for androidx.viewpager's adapter observer.
package pager;

import androidx.viewpager.widget.ViewPager;

public final class PagerObserver {
    public PagerObserver(ViewPager pager, int kind) {
    }
}
