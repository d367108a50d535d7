/*
 * Turns pull-down into a full reload when clearWhenRefresh is set or startIndex is 0, and
 * otherwise into a type -1 request for items before startIndex. Load-more continues from endIndex.
 */
package unnamed;

import android.widget.ListView;

class PullRefreshHandler extends ListLoader.ListLoaderCallback<ListView> {
	final PagedListView outer;
	
	@Override
	public void onRefresh(ListLoader<ListView> refreshView) {
		outer.refreshing = true;
		if (outer.clearWhenRefresh || outer.startIndex == 0) {
			outer.endIndex = 0;
			outer.startIndex = 0;
			outer.loadData(0, 0);
		} else {
			outer.loadData(-1, outer.startIndex);
		}
	}
	@Override
	public void onLoadMore(ListLoader<ListView> refreshView) {
		outer.refreshing = false;
		// When endIndex is 0, this becomes a type-0 load, which onResult treats as a reload.
		outer.loadData(outer.endIndex, 0);
	}
	PullRefreshHandler(PagedListView list) {
		super();
		outer = list;
	}
	
}
