/*
 * Callback receiving a ListItemInfo, the first visible index, the visible and total item counts,
 * and a selected index.
 */
package unnamed;

public interface OnRangeChangedListener {
	void onRangeChanged(ListItemInfo itemInfo, int firstVisibleItem, int visibleItemCount, int totalItemCount, int selectedItemIndex);
}
