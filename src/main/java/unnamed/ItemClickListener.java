/*
 * Forwards list item clicks to PagedListView.onItemClick with the adapter's item at that position,
 * skipping null items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View currentFocus, int position, long id) {
		// With headers added, the list's adapter wraps DataAdapter, and headers added with null
		// data return null here.
		Object o = parent.getAdapter().getItem(position);
		if (o != null) {
			outer.onItemClick(o);
		}
	}
	final PagedListView outer;
	ItemClickListener(PagedListView list) {
		super();
		outer = list;
	}
}
