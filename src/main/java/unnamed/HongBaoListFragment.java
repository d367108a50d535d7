/*
 * Shows a paged list of HongBaoItem rows on top of PagedListView. onLoad asks HongbaoManager for a
 * page, and the answer arrives as a HongBaoListResultEvent through EventBus. onEventMainThread
 * then hands a success to onResult, or ends loading and shows the message on failure. Rows are
 * HongBaoItemView instances, reused whenever the convert view is one, and a click opens a detail
 * activity chosen by item type.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Event.HongBaoListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

public class HongBaoListFragment extends PagedListView {
	ActivityBase activity;

	public static interface OnCountListener {
		void onCountChanged(int unreadCount);
	}

	OnCountListener listener;

	@Override
	public boolean hasCustomItemView() {
		return true;
	}

	@Override
	public boolean isItemClickEnabled() {
		return true;
	}

	@Override
	public void onItemClick(Object item) {
		openDetail((HongBaoItem) item);
	}

	public HongBaoItemView createItemView(View convertView, HongBaoItem item) {
		HongBaoItemView view;
		// A convert view of another class is discarded and replaced with a new row.
		if (convertView == null || !(convertView instanceof HongBaoItemView)) {
			view = new HongBaoItemView((ActivityBase) getContext());
		} else {
			view = (HongBaoItemView) convertView;
		}
		view.bind(item);
		return view;
	}

	@Override
	public View bindItemView(View convertView, Object item) {
		return createItemView(convertView, (HongBaoItem) item);
	}

	@Override
	public void onLoad(int p, int pageSize) {
		HongbaoManager.HongBaoList(p, pageSize);
	}

	public HongBaoListFragment(ActivityBase activity, OnCountListener lis) {
		super(activity);
		this.listener = lis;
		this.activity = activity;
		// The 12dp divider acts as the grey gap between row cards.
		listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
		listView.setDividerHeight(DisplayUtil.dpToPx(12));
		listView.setBackgroundColor(Color.WHITE);
		setClearWhenRefresh(true);
		// Registers at construction; onAttachedToWindow registers again after a detach only if
		// needed, since EventBus throws when a subscriber registers twice.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Types 1, 2 and 3 each open their own detail screen; any other type does nothing.
	 */
	public void openDetail(HongBaoItem item) {
		if (item.type == 2) {
			AskHongBaoDetailActivity.start(activity, item.id);
		} else if (item.type == 1) {
			SecretHongBaoDetailActivity.start(activity, item.id);
		} else if (item.type == 3) {
			HongBaoRainDetailActivity.start(activity, item.id);
		}
	}

	@Subscribe
	public void onEventMainThread(HongBaoListResultEvent e) {
		if (e.isSuccess()) {
			onResult(e);
		} else {
			finishLoading();
			activity.showTip(e.GetMsg());
		}
		// The count is forwarded on failure too, but only when it is positive and a listener was
		// given.
		if (e.num > 0 && listener != null) {
			listener.onCountChanged(e.num);
		}
	}
}
