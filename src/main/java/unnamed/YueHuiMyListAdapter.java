/*
 * Paged list of the user's own appointments, with 12dp grey gaps, cleared on refresh. Pages are
 * requested through YueHuiManager.GetMyList and come back as YaoYueMyListResultEvent; an IntPair
 * event updates or removes one row by id. It registers on the default EventBus in the constructor
 * and stays registered until unregister is called.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Event.YaoYueMyListResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

public class YueHuiMyListAdapter extends PagedListView<YueHuiItem, YueHuiItemView> {
	
	public YueHuiMyListAdapter(ActivityBase context) {
		super(context);
		
		this.listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
		this.listView.setDividerHeight(DisplayUtil.dpToPx(12.0f));
		this.listView.setBackgroundColor(Color.WHITE);
		
		this.setClearWhenRefresh(true);
		this.addDividerHeader();
		this.setEmptyHint("暂无数据");
		
		EventBus.getDefault().register(this);
	}
	
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean isItemClickEnabled() {
		return true;
	}
	
	@Override
	public void onItemClick(YueHuiItem item) {
		// yueType 1 opens YaoYueDetailActivity; any other type opens HunYueDetailActivity.
		if(item.yueType == 1) {
			YaoYueDetailActivity.start(getContext(), item.id);
		}
		else{
			HunYueDetailActivity.start(getContext(), item.id);
		}
	}
	
	@Override
	public boolean hasCustomItemView() {
		return false;
	}
	
	@Override
	public YueHuiItemView newItemView(YueHuiItem item) {
		return new YueHuiItemView((ActivityBase)getContext(), item);
	}
	
	@Override
	public void onLoad(int index, int count) {
		YueHuiManager.GetMyList(index, count);
	}
	
	/**
	 * No threadMode is set here either, so delivery happens on the posting thread.
	 */
	@Subscribe
	public void onEventMainThread(YaoYueMyListResultEvent r) {
		if(r.isSuccess())
			this.onResult(r);
	}
	
	//--取消or删除约会后，有可能列表中就没有这个约会了，所以直接在列表中找，如果找到了就删除
	@Subscribe
	public void onEventMainThread(IntPair p) {
		// p.first is matched against item ids and only the first match is touched; every IntPair
		// posted on the default bus reaches this handler.
		for(YueHuiItem i : this.items) {
			if(i.id == p.first) {
				// Example: (42, 4) marks item 42 as state 3 in place, while (42, 1) removes it.
				if(p.second == 4) {
					i.state = 3; //--已经取消
				}
				else
					this.items.remove(i);
				// Also ends the for-each right after a removal, so the loop never advances over
				// the changed list.
				break;
			}
		}
		
		// Runs even when no id matched.
		this.refreshEmptyState();
	}
	
}
