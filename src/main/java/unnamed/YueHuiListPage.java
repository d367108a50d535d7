/*
 * Shows a paged list of YueHuiItem entries whose pages are requested through YueHuiManager.GetList
 * and come back as YaoYueListResultEvent over the default EventBus. Successful results go to
 * onResult; failures end loading and show the event's message as a tip. Any positive yuemsg_num in
 * a result is passed to the count listener. IntPair events update or remove a single item by id,
 * and tapping an item opens one of two detail screens chosen by its type.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Event.YaoYueListResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

public class YueHuiListPage extends PagedListView<YueHuiItem, YueHuiItemView> {

    public static interface YueHuiCountListener {
        public void onCount(int count);
    }

    ActivityBase activity;
    YueHuiCountListener listener;

    public YueHuiListPage(ActivityBase activity, YueHuiCountListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;

        listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
        listView.setDividerHeight(DisplayUtil.dpToPx(12));
        listView.setBackgroundColor(Color.WHITE);

        setClearWhenRefresh(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an object registers twice, so re-attaching after the constructor's
        // registration registers again only when onDetachedFromWindow has unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean hasCustomItemView() {
        return false;
    }

    @Override
    public boolean isItemClickEnabled() {
        return true;
    }

    @Override
    public void onItemClick(YueHuiItem item) {
        // yueType 1 opens YaoYueDetailActivity; any other value, such as 2, opens
        // HunYueDetailActivity.
        if (item.yueType == 1) {
            YaoYueDetailActivity.start(getContext(), item.id);
        } else {
            HunYueDetailActivity.start(getContext(), item.id);
        }
    }

    @Override
    public void onLoad(int pageIdx, int pageSize) {
        YueHuiManager.GetList(pageIdx, pageSize);
    }

    @Override
    public YueHuiItemView newItemView(YueHuiItem item) {
        return new YueHuiItemView((ActivityBase)getContext(), item);
    }

    @Subscribe
    public void onEventMainThread(YaoYueListResultEvent evt) {
        if (evt.isSuccess()) {
            onResult(evt);
        } else {
            finishLoading();
            activity.showTip(evt.GetMsg());
        }
        // A count of zero is not forwarded, so zero never reaches the listener.
        if (evt.yuemsg_num > 0 && listener != null) {
            listener.onCount(evt.yuemsg_num);
        }
    }

    @Subscribe
    public void onEventMainThread(IntPair pair) {
        // first is the item id; state 4 keeps the item as state 3, anything else removes it
        for (YueHuiItem ent : items) {
            if (ent.id != pair.first)
                continue;

            if (pair.second == 4) {
                ent.state = 3;
            } else {
                items.remove(ent);
            }
            // Only the first matching item is touched, and leaving the loop right after a removal
            // keeps the iterator from advancing over a changed list.
            break;
        }
        refreshEmptyState();
    }
}
