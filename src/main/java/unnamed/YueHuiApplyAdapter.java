/*
 * Paged list of application items that requests pages through YueHuiManager.GetMyApplyList and
 * receives them as YueHuiApplyListResultEvent on the default EventBus. It registers in the
 * constructor, so the owner must call unregister when done or the bus keeps delivering to it. Only
 * successful results reach onResult; failed ones are dropped here.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;

import com.draberio.jianai360.Entity.YueHuiApplyItem;
import com.draberio.jianai360.Event.YueHuiApplyListResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class YueHuiApplyAdapter extends PagedListView<YueHuiApplyItem, YueHuiApplyItemView> {
	
	public YueHuiApplyAdapter(ActivityBase context) {
		super(context);
		//--取消group的分隔线
		this.listView.setDividerHeight(0);
		this.listView.setBackgroundColor(Color.WHITE);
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
	public void onItemClick(YueHuiApplyItem item) {
		// Type 1 opens a chat keyed by the item id; other types open the detail page unless
		// hybm_state is 2, in which case the tap does nothing.
		if(item.yue_type == 1) {
			PeerTalkActivity.launchByChatId((ActivityBase)getContext(), item.uinfo.nickName, item.id);
		}else {
			if(item.hybm_state != 2)
				HunYueDetailActivity.start(getContext(), item.id);
		}
	}
	

	
	@Override
	public boolean hasCustomItemView() {
		return false;
	}
	
	@Override
	public YueHuiApplyItemView newItemView(YueHuiApplyItem item) {
		return new YueHuiApplyItemView((ActivityBase)getContext(), item);
	}
	
	@Override
	public void onLoad(int index, int count) {
		// Loading the first page also sets the unread yue counter to 0.
		if(index <= 0) {
			UserMgr.unReadCount.yue = 0;
		}
		YueHuiManager.GetMyApplyList(index, count);
	}
	
	/**
	 * No threadMode is given, so EventBus delivers on the posting thread, whatever the method name
	 * says.
	 */
	@Subscribe
	public void onEventMainThread(YueHuiApplyListResultEvent r) {
		if(r.isSuccess())
			this.onResult(r);
	}
}
