/*
 * Caches item views that a WheelView removes from its LinearLayout so they can be reused. Views
 * for items still in the adapter's range, or any view on a cyclic wheel, go to the active list,
 * and all others go to the scrap list. Both lists are created lazily and hand views back from the
 * front.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {
    private List<View> activeViews;
    private List<View> scrapViews;
    private WheelView owner;


    public ViewRecycler(WheelView owner) {
        this.owner = owner;
    }

    public int recycleChildren(LinearLayout container, int firstItem, ItemPredicate predicate) {
        int childIndex = 0;
        int newFirstItem = firstItem;
        int firstVisibleIndex = firstItem;
        // Removing a child shifts the next one into childIndex, so the child index advances only
        // for kept views while the item index advances on every pass. Example: firstItem 10,
        // children for items 10 to 14, and a predicate accepting 12 and 13. Items 10 and 11 are
        // removed at index 0, giving 12. Item 14 is removed at index 2 and leaves the result
        // unchanged.
        while (childIndex < container.getChildCount()) {
            if (!predicate.accept(firstVisibleIndex)) {
                recycleView(container.getChildAt(childIndex), firstVisibleIndex);
                container.removeViewAt(childIndex);
                if (childIndex == 0) {
                    ++newFirstItem;
                }
            } else {
                // item still accepted by the predicate, keep its view
                ++childIndex;
            }
            ++firstVisibleIndex;
        }
        return newFirstItem;
    }

    public View getActiveView() {
        return takeFirst(activeViews);
    }

    public View getScrapView() {
        return takeFirst(scrapViews);
    }

    public void clear() {
        if (activeViews != null) activeViews.clear();
        if (scrapViews != null) scrapViews.clear();
    }

    private List<View> appendToList(View view, List<View> cache) {
        if (cache == null)
            cache = new LinkedList<View>();
        cache.add(view);
        return cache;
    }

    private void recycleView(View view, int index) {
        int count = owner.getViewAdapter().getItemsCount();
        boolean isValid = (index >= 0 && index < count) || owner.isCyclic();
        if (isValid) {
            while (index < 0) {
                index += count;
            }
            index %= count;
            activeViews = appendToList(view, activeViews);
        } else {
            scrapViews = appendToList(view, scrapViews);
        }
    }

    /**
     * Returns null when the list was never created or is empty; otherwise the head is removed and
     * returned.
     */
    private View takeFirst(List<View> cache) {
        View view = null;
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }
}
