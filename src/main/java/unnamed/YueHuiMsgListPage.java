/*
 * Shows a paged list of invitation messages, requesting pages through
 * YueHuiManager.GetMyYueHuiMsgList and taking results from YueHuiMsgListResultEvent on the default
 * EventBus. A successful YaoYueDeclineResultEvent removes the row whose id came back as the
 * event's tag; a failed one shows its message as a tip. The page registers on the bus in its
 * constructor and has no detach hook, so it stays registered until unregisterBus is called.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.Event.YaoYueDeclineResultEvent;
import com.draberio.jianai360.Event.YueHuiMsgListResultEvent;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.ActivityBase;

public class YueHuiMsgListPage extends PagedListView<YueHuiMsgItem, YueHuiMsgView> {

    public YueHuiMsgListPage(ActivityBase activity) {
        super(activity);

        listView.setDivider(new ColorDrawable(Color.parseColor("#f0f0f0")));
        listView.setDividerHeight(DisplayUtil.dpToPx(12));
        listView.setBackgroundColor(Color.WHITE);

        EventBus.getDefault().register(this);
    }

    @Override
    public boolean hasCustomItemView() {
        return false;
    }

    @Override
    public void onItemClick(YueHuiMsgItem ent) {

    }

    @Override
    public boolean isItemClickEnabled() {
        return true;
    }

    @Override
    public void onLoad(int pageIdx, int pageSize) {
        YueHuiManager.GetMyYueHuiMsgList(pageIdx, pageSize);
    }

    @Override
    public YueHuiMsgView newItemView(YueHuiMsgItem ent) {
        return new YueHuiMsgView((ActivityBase)getContext(), ent);
    }

    @Subscribe
    public void onEventMainThread(YueHuiMsgListResultEvent evt) {
        if (evt.isSuccess()) {
            onResult(evt);
        } else {
            // A failed load only ends the loading state; unlike a failed decline, no message is
            // shown.
            finishLoading();
        }
    }

    @Subscribe
    public void onEventMainThread(YaoYueDeclineResultEvent evt) {
        if (evt.isSuccess()) {
            removeItemById(evt.GetTagIntValue());
        } else {
            ((ActivityBase)getContext()).showTip(evt.GetMsg());
        }
    }

    /**
     * Only the first item with this id is removed; an unknown id changes nothing, but the empty
     * state is still refreshed.
     */
    public void removeItemById(int id) {
        for (YueHuiMsgItem ent : items) {
            if (ent.id == id) {
                items.remove(ent);
                break;
            }
        }

        refreshEmptyState();
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }
}
