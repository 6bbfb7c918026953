// Stand-in for androidx.viewpager's adapter-change listener entry.
package pager;

import app.wallpaper.ImageLoaderHolder;

public final class PageChangeListener {
    public interface Notifier {
        /**
         * ViewPager's own callback also passes the pager first.
         */
        void onAdapterChanged(ImageLoaderHolder oldHolder, ImageLoaderHolder newHolder);
    }

    public final Notifier notifier;

    public PageChangeListener(Notifier notifier) {
        this.notifier = notifier;
    }
}
