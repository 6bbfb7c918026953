// Stand-in for androidx.viewpager's adapter observer.
package androidx.appcompat.widget;

import androidx.viewpager.widget.ViewPager;

public final class p1_2 {
    public p1_2(ViewPager pager, int kind) {
    }
}
