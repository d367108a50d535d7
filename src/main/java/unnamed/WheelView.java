/*
 * Draws a vertical picker whose items come from a WheelViewAdapter. The item views live in a
 * detached LinearLayout that is painted through a shifted canvas. FlingScroller feeds pixel deltas
 * to onScrolled; doScroll adds them to scrollingOffset and turns each whole item passed into a
 * change of currentItem. onScrollStopped then zeroes the offset. itemHeight stays zero until
 * onSizeChanged, and until then scrolling, animated selection and drawing do nothing. onDraw
 * rebuilds the item window through buildItems on every frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the selected item sits between two lines in the middle, a drag or fling
 * turns the wheel and it settles on the nearest item; a tap above or below turns it to that item.
 */
public class WheelView extends View implements FlingScroller.ScrollListener {
    /**
     * Sets both the default height (30dp per item) and the split of the height into itemHeight;
     * with 5, two items show on each side of the centre.
     */
    static final int VISIBLE_ITEMS = 5;

    WheelViewAdapter viewAdapter;
    boolean cyclic;
    int currentItem;
    /**
     * Height / VISIBLE_ITEMS, set in onSizeChanged; zero means not laid out yet.
     */
    int itemHeight;
    /**
     * Pixels the items are shifted down from their resting place while scrolling.
     */
    int scrollingOffset;
    /**
     * Set by onScrollStarted and cleared by onScrollStopped; while it is set, a finger lift is not
     * treated as a tap.
     */
    boolean scrollingPerformed;
    final FlingScroller scroller;
    final LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; it can be negative or past the count, where
     * blank rows stand.
     */
    int firstItem;
    final ViewRecycler recycler = new ViewRecycler(this);
    final List<ViewListener> scrollingListeners = new ArrayList<ViewListener>();
    final Paint linePaint = new Paint();
    final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xeeffffff, 0x00ffffff});
    final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xeeffffff, 0x00ffffff});

    public WheelView(Context context) {
        super(context);
        scroller = new FlingScroller(context, this);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#cccccc"));
        // At least 1px, so the 0.5dp divider lines cannot round to zero width on low-density
        // screens.
        linePaint.setStrokeWidth(Math.max(1, DisplayUtil.dpToPx(0.5f)));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        scrollingOffset = 0;
        resetItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        resetItems();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void addScrollingListener(ViewListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index out of range is ignored, unless the wheel is cyclic, where it wraps.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0)
            return;
        if (index < 0 || index >= count) {
            if (!cyclic)
                return;
            // Wraps both ways; with count 10, index -1 becomes 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem)
            return;
        if (animated && itemHeight > 0) {
            int steps = index - currentItem;
            // Takes the shorter way round a cyclic wheel: with count 10, going from 1 to 9 is 8
            // steps, more than 5, so it becomes -2.
            if (cyclic && Math.abs(steps) > count / 2)
                steps -= Integer.signum(steps) * count;
            // Adds the current offset so the distance is measured from where the items are drawn
            // now, not from their resting place.
            scroller.startScroll(steps * itemHeight + scrollingOffset, 0);
        } else {
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    void resetItems() {
        recycler.clear();
        itemsLayout.removeAllViews();
        invalidate();
    }

    /**
     * Moves the items by delta pixels; whole items passed change the current item.
     */
    void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0)
            return;
        scrollingOffset += delta;
        // Rounds, so the current item changes once more than half an item has passed: an offset of
        // 30 with itemHeight 40 gives one step and leaves -10.
        int steps = Math.round(scrollingOffset / (float) itemHeight);
        // A positive offset moves items down, which brings earlier indices into the centre.
        int pos = currentItem - steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Clamps at the ends. With currentItem 1, itemHeight 40 and offset 100, round(2.5)
            // gives 3 steps and pos -2. The step count is cut to 1 and pos to 0, leaving an offset
            // of 60 that the clamp below limits to 40.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= steps * itemHeight;
        // At either end of a non-cyclic wheel the overscroll stops at one item.
        if (!cyclic)
            scrollingOffset = Math.max(-itemHeight, Math.min(scrollingOffset, itemHeight));
        currentItem = pos;
        invalidate();
    }

    @Override
    public void onScrolled(int delta) {
        doScroll(delta);
    }

    /**
     * An offset of at most one pixel is left for onScrollStopped to zero.
     */
    @Override
    public void onFlingStopped() {
        // Settles on the nearest item.
        if (Math.abs(scrollingOffset) > 1)
            scroller.startScroll(scrollingOffset, 0);
    }

    @Override
    public void onScrollStarted() {
        scrollingPerformed = true;
        for (ViewListener l : scrollingListeners)
            l.onScrollingStarted(this);
    }

    @Override
    public void onScrollStopped() {
        // Zeroing the offset puts the current item exactly in the centre band. The flag is cleared
        // before the listeners run, so each scroll reports finishing once.
        scrollingOffset = 0;
        invalidate();
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (ViewListener l : scrollingListeners)
                l.onScrollingFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event even when disabled, so parents never receive this view's touches.
        if (!isEnabled() || viewAdapter == null)
            return true;
        // Stops a scrolling parent from taking over a vertical drag on the wheel.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        // Read before the scroller gets the event, so the flag reflects whether a scroll began
        // earlier in this gesture.
        boolean tap = event.getAction() == MotionEvent.ACTION_UP && !scrollingPerformed;
        scroller.onTouchEvent(event);
        if (tap && itemHeight > 0) {
            int d = (int) event.getY() - getHeight() / 2;
            // Rounds the distance from the centre to the nearest item. With itemHeight 40: d=50
            // gives 70/40=1, d=15 gives 0 and no change, and d=-70 gives -90/40=-2.
            int items = (d + (d > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
            if (items != 0)
                setCurrentItem(currentItem + items, true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(DisplayUtil.dpToPx(30) * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division; with h=152 the items are 30px high and 2px are left over. The views
        // are reset because they carry the old height.
        itemHeight = h / VISIBLE_ITEMS;
        resetItems();
    }

    /**
     * Keeps views for the visible items plus one on each side, reusing the views that scrolled
     * out.
     */
    void buildItems() {
        // A window of seven rows: with currentItem 7 it runs from 4 to 10, which is five visible
        // rows plus one on each side.
        final int first = currentItem - VISIBLE_ITEMS / 2 - 1;
        final int last = currentItem + VISIBLE_ITEMS / 2 + 1;
        firstItem = recycler.recycleChildren(itemsLayout, firstItem, new ItemPredicate() {
            @Override
            public boolean accept(int index) {
                return index >= first && index <= last;
            }
        });
        // When nothing was kept, the window starts at first, so the loops below fill it from
        // scratch.
        if (itemsLayout.getChildCount() == 0)
            firstItem = first;
        // Prepends the missing rows before the kept ones, nearest first, each at position 0.
        for (int i = firstItem - 1; i >= first; i--)
            itemsLayout.addView(itemView(i), 0);
        // Appends rows after the kept ones until last is reached.
        for (int i = first + itemsLayout.getChildCount(); i <= last; i++)
            itemsLayout.addView(itemView(i));
        firstItem = first;
        // itemsLayout is not a child of this plain View, so it must be measured and laid out by
        // hand before drawing; the unbounded height lets all rows fit.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
    }

    View itemView(int index) {
        int count = itemsCount();
        View view;
        // Out-of-range rows on a non-cyclic wheel get blank filler views, which keeps the row
        // count fixed. In cyclic mode, index -2 with count 10 maps to 8.
        if (count > 0 && (cyclic || (index >= 0 && index < count))) {
            view = viewAdapter.getItem(((index % count) + count) % count, recycler.getActiveView(), itemsLayout);
        } else {
            view = recycler.getScrapView();
            if (view == null)
                view = new View(getContext());
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0)
            return;
        if (itemsCount() > 0) {
            buildItems();
            canvas.save();
            // The content y of the current row, minus the gap that centres it. With height 200,
            // itemHeight 40, currentItem 7 and firstItem 4: 3*40 + (40-200)/2 = 40. Translating by
            // -40 moves that row from 120 to 80, the top of the centre band.
            int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
            canvas.translate(0, scrollingOffset - top);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // The shades and lines are drawn even when the adapter has no items.
        int centerTop = (getHeight() - itemHeight) / 2;
        topShadow.setBounds(0, 0, getWidth(), centerTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, centerTop + itemHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }
}
