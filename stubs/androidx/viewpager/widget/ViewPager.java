// Stand-in for androidx.viewpager's ViewPager, with the members ActionActivity uses: t the
// adapter, q the pages, u the current page, p the page count, e0 the page-change listener.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.p1_2;

import java.util.ArrayList;

import app.wallpaper.ImageLoaderHolder;
import pager.PageChangeListener;
import pager.PageItem;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** True for a decor view, which stays when the pages are dropped. */
        public boolean a;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    public ImageLoaderHolder t;
    public final ArrayList<PageItem> q = new ArrayList<>();
    public int u, p, v = -1;
    public p1_2 z;
    public boolean F, b0;
    public Parcelable w;
    public ArrayList<PageChangeListener> g0;
    public OnPageChangeListener e0;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the current page: an image view that the adapter's loader fills. */
    public void p() {
        if (q.isEmpty()) {
            ImageView view = new ImageView(getContext());
            addView(view, new LayoutParams());
            q.add(new PageItem(view));
        }
        t.imageView = (ImageView) q.get(0).view;
        if (u < p) t.loader.display(t.paths[u], t.imageView);
    }

    /** Selects a page within range, shows it and tells the listener. */
    public void u(int item, int velocity, boolean smoothScroll, boolean always) {
        if (item < 0 || item >= p) return;
        u = item;
        p();
        if (e0 != null) e0.onPageSelected(item);
    }

    public void t(int item) {
        u(item, 0, false, false);
    }

    /** A horizontal swipe selects the next or the previous page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
            t(event.getX() < downX ? u + 1 : u - 1);
        return true;
    }
}
