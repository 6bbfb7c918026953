// Stand-in for androidx.viewpager's ViewPager, with the members ActionActivity uses.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import app.wallpaper.ImageLoaderHolder;
import pager.PageChangeListener;
import pager.PageItem;
import pager.PagerObserver;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** True for a decor view, which stays when the pages are dropped. */
        public boolean isDecor;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    public ImageLoaderHolder adapter;
    public final ArrayList<PageItem> items = new ArrayList<>();
    public int curItem, expectedAdapterCount, restoredCurItem = -1;
    public PagerObserver observer;
    public boolean populatePending, firstLayout;
    public Parcelable restoredAdapterState;
    public ArrayList<PageChangeListener> adapterChangeListeners;
    public OnPageChangeListener onPageChangeListener;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the current page: an image view that the adapter's loader fills. */
    public void populate() {
        if (items.isEmpty()) {
            ImageView view = new ImageView(getContext());
            addView(view, new LayoutParams());
            items.add(new PageItem(view));
        }
        adapter.imageView = (ImageView) items.get(0).view;
        if (curItem < expectedAdapterCount) adapter.loader.display(adapter.paths[curItem], adapter.imageView);
    }

    /** Selects a page within range, shows it and tells the listener. */
    public void setCurrentItemInternal(int item, int velocity, boolean smoothScroll, boolean always) {
        // An out-of-range item is ignored here, while androidx's ViewPager clamps it to the first
        // or last page.
        if (item < 0 || item >= expectedAdapterCount) return;
        curItem = item;
        populate();
        // The listener hears every call here, even for the page already shown, while androidx's
        // ViewPager reports onPageSelected only when the page changes.
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(item);
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, 0, false, false);
    }

    /** A horizontal swipe selects the next or the previous page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
            setCurrentItem(event.getX() < downX ? curItem + 1 : curItem - 1);
        return true;
    }
}
