/*
 * Pull-to-refresh list that requests pages through the abstract onLoad and merges the answers in
 * onResult into items, which DataAdapter reads. Pull-down goes through PullRefreshHandler, and
 * binding the last row schedules loadData(endIndex, 0) unless reachedEnd is set. The stored
 * loadType tells onResult how to merge: 0 replaces everything, a positive value appends, a
 * negative one prepends. When an empty hint is set, an EmptyHintView covers the list while items
 * is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.activity.ActivityBase;

import java.util.ArrayList;

public abstract class PagedListView<DataItem, ViewItem extends View> extends RefreshableListBase {
	public PagedListView(ActivityBase context) {
		this(context, true);
	}
	
	public PagedListView(ActivityBase context, boolean load) {
		super(context);
		//允许下拉刷新
		setPullRefreshEnabled(true);
		//禁止上拉加载更多
		setPullLoadEnabled(false);
		//允许滚屏至底自动加载更多
		setScrollLoadEnabled(true);
		if (load) {
			refresh(true, 0);
		}
		// PullRefreshHandler turns the base class's refresh and load-more callbacks into loadData
		// calls.
		setOnRefreshListener(new PullRefreshHandler(this));
		adapter = new DataAdapter(getContext());
		listView = this.getRefreshableView();
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
		//注册item点击回调接口
		if(isItemClickEnabled()) {
			listView.setOnItemClickListener(new ItemClickListener(this));
		}
	}
	
	/**
	 * Return false to skip installing ItemClickListener. This is read in the constructor, so an
	 * override must not rely on subclass fields, which are not yet set then.
	 */
	public boolean isItemClickEnabled() {
		return true;
	}
	
	/**
	 * Reads the outer items list instead of ArrayAdapter's own storage, so edits to items show
	 * once notifyDataSetChanged runs.
	 */
	public class DataAdapter extends BaseArrayAdapter<Object> {
		public DataAdapter(Context context) {
			super(context);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataItem item = items.get(position);
			// Binding the last row schedules a load 200 ms later. If a refresh is running or
			// hasMoreData is false at that point, reachedEnd is set instead, which stops further
			// scheduling until a type-0 load clears it. If endIndex is still 0, the load is
			// treated as a full reload.
			if ((!reachedEnd) && (position == items.size() - 1)) {
				postDelayed(new Runnable() {		
					@Override
					public void run() {
						if ((!isRefreshing()) && hasMoreData()) {
							// Marks this as a load-more, so onResult will not stop the pull-down
							// indicator for it.
							refreshing = false;
							loadData(endIndex, 0);
						} else {
							reachedEnd = true;
						}
					}
				}, 200);
			}
			// Subclasses must override newItemView, or hasCustomItemView together with
			// bindItemView or bindItemViewAt, since the defaults return null. Only the custom path
			// receives convertView for reuse.
			if (hasCustomItemView()) {
				return bindItemViewAt(convertView, item, position);
			} else {
				return newItemView(item);
			}
		}
	}
	
	/**
	 * Repeats the empty-hint step that ends onResult, after notifying the adapter: the cover is
	 * added once when items is empty and removed once items exist. Without a hint nothing changes.
	 */
	public void refreshEmptyState() {
		adapter.notifyDataSetChanged();
		if (emptyHint != null) {
			if (items.size() == 0 && (!coverViewShown)) {
				EmptyHintView ev = new EmptyHintView((ActivityBase)getContext(), emptyHint);
				showCoverView(ev);
			}
			if (items.size() > 0 && coverViewShown) {
				hideCoverView();
			}
		}
	}

	/**
	 * Hook run in onResult after items changes and before the adapter is notified.
	 */
	public void onDataChanged() {
		
	}

	/**
	 * When true, every pull-down reloads from index 0 instead of fetching items before startIndex.
	 */
	public void setClearWhenRefresh(boolean clearWhenRefresh) {
		this.clearWhenRefresh = clearWhenRefresh;
	}
	
	private String emptyHint = null;
	public void setEmptyHint(String emptyHint) {
		this.setEmptyHintWithMargin(emptyHint, 0);
	}
	
	
	
	/**
	 * Margin the base class applies to the cover view, set through setEmptyHintWithMargin.
	 */
	@Override
	protected int getMarginOfCoverView() {
		return emptyMargin;
	}

	/**
	 * Only stores the values; they take effect at the next onResult or refreshEmptyState.
	 */
	public void setEmptyHintWithMargin(String emptyHint, int margin) {
		this.emptyHint = emptyHint;
		this.emptyMargin = margin;
	}

	/**
	 * Subclasses start their request here and later pass the answer to onResult. loadType 0 means
	 * reload, a positive value is the index to continue from, and -1 asks for items before
	 * loadArg.
	 */
	public abstract void onLoad(int loadType, int loadArg);

	public void onItemClick(DataItem data) {
		
	}
	
	public ViewItem newItemView(DataItem data) {
		return null;
	}
	
	public ViewItem bindItemView(View v, DataItem data) {
		return null;
	}
	
	public boolean hasCustomItemView() {
		return false;
	}
	
	public ViewItem bindItemViewAt(View v, DataItem data, int position) {
		return bindItemView(v, data);
	}

	/**
	 * Only the latest type is kept, so onResult merges by whichever loadData ran last. A type of 0
	 * also clears reachedEnd.
	 */
	public void loadData(int loadType, int loadArg) {
		if (loadType == 0) {
			reachedEnd = false;
		}
		this.loadType = loadType;
		this.loadArg = loadArg;
		onLoad(loadType, loadArg);
	}

	/**
	 * Example: a reload returning 20 items with newStart 0 and newEnd 20 replaces items and sets
	 * endIndex 20; the next scroll load calls loadData(20, 0) and appends. An empty reload clears
	 * existing items, and an empty append or prepend changes nothing.
	 */
	public void onResult(ListResultEvent<DataItem> event) {
		if (event.items == null || event.items.length <= 0) {
			if ((loadType == 0) && (items.size() > 0)) {
				endIndex = 0;
				startIndex = 0;
				items.clear();
				onDataChanged();
				adapter.notifyDataSetChanged();
			}
		} else {
			if (loadType >= 0) {
				if (loadType == 0) {
					startIndex = event.newStart;
					items.clear();
				}
				endIndex = event.newEnd;
				for (int i = 0; i < event.items.length; ++i) {
					items.add(event.items[i]);
				}
			} else {
				// Walks the array backwards, inserting at 0, so the event's own order is kept at
				// the front.
				startIndex = event.newStart;
				for (int i = event.items.length - 1; i >= 0; --i) {
					items.add(0, event.items[i]);
				}
			}
			onDataChanged();
			adapter.notifyDataSetChanged();
		}
		// refreshing picks the indicator to stop; after a load-more the pull-up one stops only if
		// reachedEnd is already set.
		if (refreshing) {
			finishPullDownRefresh();
		} else if (reachedEnd) {
			finishPullUpRefresh();
		}
		// A prepend (-1) leaves hasMoreData alone; otherwise a newEnd of 0 means no further pages,
		// even when this answer had items.
		if (loadType != -1) {
			this.setHasMoreData(event.newEnd > 0);
			if (event.newEnd == 0) {
				reachedEnd = true;
			}
		}
		if (emptyHint != null) {
			if (items.size() == 0 && (!coverViewShown)) {
				EmptyHintView ev = new EmptyHintView((ActivityBase)getContext(), emptyHint);
				showCoverView(ev);
			}
			if (items.size() > 0 && coverViewShown) {
				hideCoverView();
			}
		}
	}
	
	/**
	 * Jumps and smooth-scrolls to the top, then sets the selection to 0 again after 10 ms through
	 * ScrollToTopTask.
	 */
	public void scrollToTop() {
		listView.setSelection(0);
		listView.smoothScrollToPosition(0);	
		listView.postDelayed(new ScrollToTopTask(this), 10);
	}
	
	/**
	 * Unlike onResult, stops the pull-up indicator whenever refreshing is false, regardless of
	 * reachedEnd.
	 */
	public void finishLoading() {
		if (refreshing) {
			finishPullDownRefresh();
		} else {
			finishPullUpRefresh();
		}
	}
	
	/**
	 * Backing data for DataAdapter; after changing it directly, call adapter.notifyDataSetChanged
	 * or refreshEmptyState.
	 */
	public ArrayList<DataItem> items = new ArrayList<DataItem>();
	public ListView listView;
	/**
	 * True for a pull-down load and false for a load-more; set by PullRefreshHandler and by the
	 * deferred auto-load.
	 */
	public boolean refreshing = false;
	/**
	 * Blocks the last-row auto-load; set when a page reports newEnd 0 or the deferred load finds
	 * no more data, and cleared by a type-0 loadData.
	 */
	public boolean reachedEnd = false;
	/**
	 * startIndex is the newStart of the first page held and endIndex the newEnd of the last; both
	 * return to 0 on a full reload.
	 */
	public int startIndex = 0;
	public int endIndex = 0;
	boolean clearWhenRefresh = false;
	int emptyMargin = 0;
	int loadArg;
	public int loadType;
	public DataAdapter adapter; 
	
	public void addDividerHeader() {
		LinearLayout container = new LinearLayout(getContext());
		container.setBackgroundColor(Color.parseColor("#f0f0f0"));
		View v = new View(getContext());
		v.setBackgroundColor(Color.parseColor("#cccccc"));
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f));
		p.topMargin = DisplayUtil.dpToPx(12);
		container.addView(v, p);
		listView.addHeaderView(container, null, false);
		listView.setHeaderDividersEnabled(false);
	}

	public void addHeader(View header) {
		listView.addHeaderView(header, null, false);
		listView.setHeaderDividersEnabled(false);
	}
	
	View headerView = null;
	
	/**
	 * Replaces the header set by an earlier call here. This one is added with the single-argument
	 * addHeaderView, so unlike addHeader it stays selectable.
	 */
	public void setHeaderView(View view) {
		if (headerView != null) {
			listView.removeHeaderView(headerView);
		}
		headerView = view;
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(false);
	}
	
	
	
}
