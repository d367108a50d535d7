/*
 * Places each instantiated page at position times the pager width and scrolls the whole group, so
 * scrollX / width is the shown page. populate keeps pages from currentItem minus to plus
 * offscreenLimit, creating and destroying them through the adapter, and isViewFromObject maps
 * children back to pages. A mostly horizontal move past the slop starts a drag clamped to the end
 * pages. On release, endDrag picks a target and hands it to setCurrentItem, which animates with
 * the Scroller through the self-reposting settleStep. The listener receives offsets, selections
 * and state changes.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Horizontal pager: one full-size page at a time, switched by setCurrentItem or by a horizontal
 * drag or fling. Pages within the offscreen limit of the current one are kept instantiated.
 */
public class GuidePager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * These are the states reported to onPageScrollStateChanged; setScrollState drops repeats.
     */
    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;
    static final int SCROLL_STATE_SETTLING = 2;

    static class Page {
        Object object;
        int position;
    }

    final ArrayList<Page> pages = new ArrayList<Page>();
    PagerAdapterBase adapter;
    OnPageChangeListener listener;
    int currentItem;
    /**
     * setOffscreenPageLimit clamps requests to at least 1.
     */
    int offscreenLimit = 1;
    int scrollState = SCROLL_STATE_IDLE;
    /**
     * Set by startDrag and cleared by endDrag; while it is true, onLayout does not snap the
     * scroll.
     */
    boolean dragging;
    float downX, downY, lastX;
    final Scroller scroller;
    VelocityTracker velocityTracker;
    final int touchSlop;
    final int minFlingVelocity;

    public GuidePager(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapterBase adapter) {
        // Old pages are destroyed through the previous adapter. The view then returns to page 0
        // and repopulates from the new adapter.
        if (this.adapter != null) {
            for (Page p : pages)
                this.adapter.destroyItem(this, p.position, p.object);
        }
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        scroller.forceFinished(true);
        scrollTo(0, 0);
        populate();
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Animates only once the pager has a width; before the first layout it jumps.
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, getWidth() > 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0)
            return;
        // Out-of-range requests are clamped: with 5 pages, 7 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // changed is read before currentItem is overwritten, so onPageSelected fires only for a
        // real change, after scrolling has begun.
        boolean changed = item != currentItem;
        currentItem = item;
        // Pages around the target are instantiated before scrolling, so they exist when they come
        // into view.
        populate();
        int x = item * getWidth();
        if (smoothScroll && getWidth() > 0 && x != getScrollX()) {
            // A 300 ms scroll starts from the current scrollX. Any pending settleStep is removed
            // first, so only one frame chain runs.
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 300);
            setScrollState(SCROLL_STATE_SETTLING);
            removeCallbacks(settleStep);
            postOnAnimation(settleStep);
        } else {
            // The jump path stops any running animation, scrolls directly, then reports the new
            // offset and IDLE.
            scroller.forceFinished(true);
            scrollTo(x, 0);
            dispatchScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed && listener != null)
            listener.onPageSelected(item);
    }

    /**
     * Instantiates the pages around the current one and destroys those out of range.
     */
    void populate() {
        if (adapter == null)
            return;
        int count = adapter.getCount();
        // For example, currentItem 3, limit 1 and 10 pages keep 2-4, while item 0 keeps 0-1. With
        // count 0, to is -1, so every page is destroyed and none is created.
        int from = Math.max(0, currentItem - offscreenLimit);
        int to = Math.min(count - 1, currentItem + offscreenLimit);
        for (Iterator<Page> it = pages.iterator(); it.hasNext(); ) {
            Page p = it.next();
            if (p.position < from || p.position > to) {
                adapter.destroyItem(this, p.position, p.object);
                it.remove();
            }
        }
        for (int i = from; i <= to; i++) {
            if (pageAt(i) == null) {
                Page p = new Page();
                p.position = i;
                p.object = adapter.instantiateItem(this, i);
                pages.add(p);
            }
        }
    }

    Page pageAt(int position) {
        for (Page p : pages)
            if (p.position == position)
                return p;
        return null;
    }

    Page pageOf(View child) {
        // A child the adapter does not recognise gets null here, and onLayout leaves it unplaced.
        for (Page p : pages)
            if (adapter.isViewFromObject(child, p.object))
                return p;
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields 0 for an unspecified dimension; every child is forced to exactly
        // this size, so each page fills the pager.
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(cw, ch);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page p = pageOf(child);
            if (p != null)
                child.layout(p.position * w, 0, (p.position + 1) * w, b - t);
        }
        // After a size change, the pager snaps to the current page unless a drag or settle is
        // running.
        if (!dragging && scroller.isFinished())
            scrollTo(currentItem * w, 0);
    }

    /**
     * One animation frame of a settle; reposts itself until the scroller finishes.
     */
    final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // Once the scroller has finished, the last tick reports IDLE if the state is still
            // settling.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                dispatchScrolled();
                postOnAnimation(this);
            } else if (scrollState == SCROLL_STATE_SETTLING) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    void dispatchScrolled() {
        int w = getWidth();
        if (listener == null || w == 0)
            return;
        // For example, width 720 and scrollX 1000 give position 1 and offsetPixels 280, an offset
        // of about 0.389.
        int position = getScrollX() / w;
        int offsetPixels = getScrollX() - position * w;
        listener.onPageScrolled(position, offsetPixels / (float) w, offsetPixels);
    }

    void setScrollState(int state) {
        if (scrollState == state)
            return;
        scrollState = state;
        if (listener != null)
            listener.onPageScrollStateChanged(state);
    }

    void track(MotionEvent ev) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    void startDrag() {
        dragging = true;
        // Stops a running settle, so the finger takes over from the current scroll position.
        scroller.forceFinished(true);
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch during a settle catches the page at once, without waiting for the slop.
                if (!scroller.isFinished())
                    startDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when the horizontal move exceeds both the slop and the
                // vertical move.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0)
            return false;
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No vertical check here: a touch that reaches this method drags once it passes
                // the horizontal slop alone.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop)
                    startDrag();
                if (dragging) {
                    int max = (adapter.getCount() - 1) * getWidth();
                    // Content moves against the finger, so a finger moving 30px left adds 30 to
                    // scrollX. The result is clamped to 0..(count-1)*width.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, max)), 0);
                    lastX = ev.getX();
                    dispatchScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
        }
        return true;
    }

    /**
     * Settles on the page the drag ended nearest to; a fling moves one page in its direction.
     */
    void endDrag(boolean useVelocity) {
        if (dragging && getWidth() > 0) {
            int w = getWidth();
            // For example, with width 720, scrollX 1000 gives page 1, offset 0.389 and target 1,
            // while scrollX 1200 gives offset 0.667 and target 2.
            int page = getScrollX() / w;
            float offset = (getScrollX() - page * w) / (float) w;
            int target = Math.round(page + offset);
            if (useVelocity && velocityTracker != null) {
                velocityTracker.computeCurrentVelocity(1000);
                float v = velocityTracker.getXVelocity();
                // A fling past the minimum velocity and the slop overrides rounding: negative
                // (leftward) velocity targets page+1, rightward targets page. At scrollX 1000 that
                // is 2 or 1.
                if (Math.abs(v) > minFlingVelocity && Math.abs(downX - lastX) > touchSlop)
                    target = v < 0 ? page + 1 : page;
            }
            // dragging is cleared before setCurrentItem, and setCurrentItem clamps the target, so
            // a forward fling on the last page stays there.
            dragging = false;
            setCurrentItem(target, true);
            if (scroller.isFinished())
                setScrollState(SCROLL_STATE_IDLE);
        }
        // The tracker is released on every endDrag call, whether or not a drag took place.
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
