/*
 * Paged list of the applicants for one hongbao, driven by EventBus. PagedListView calls onLoad
 * with a cursor id and a page size, and onLoad sends a HongbaoManager request. The reply arrives
 * as a SecretHongbaoApplyListResultEvent and is passed to onResult on success; on failure only the
 * loading state is ended. Each row is a HongBaoApplyItemView, reused when the recycled view has
 * that type.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.View;

import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.Event.SecretHongbaoApplyListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoApplyListAdapter extends PagedListView<HongBaoApplyItem, HongBaoApplyItemView> {

    int hongbaoId;
    ActivityBase activity;

    @Override
    public boolean hasCustomItemView() {
        return true;
    }

    @Override
    public HongBaoApplyItemView bindItemView(View view, HongBaoApplyItem item) {
        HongBaoApplyItemView itemView;
        // A recycled view of any other type, or none at all, causes a new row to be built for the
        // item.
        if(view != null && view instanceof HongBaoApplyItemView)
            itemView = (HongBaoApplyItemView) view;
        else
            itemView = new HongBaoApplyItemView((ActivityBase) this.getContext());
        itemView.bind(item);
        return itemView;
    }

    @Override
    public boolean isItemClickEnabled() {
        // Rows do not react to item clicks; the only action in a row is its report button.
        return false;
    }

    public HongBaoApplyListAdapter(ActivityBase activity, int hongbaoId) {
        super(activity);
        this.activity = activity;
        this.hongbaoId = hongbaoId;
        this.listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.setClearWhenRefresh(true);
        // The adapter registers itself with the bus here, so its owner must call unregisterEvents
        // when it is done. Otherwise the bus keeps this adapter, and through it the activity,
        // reachable, and results keep arriving.
        EventBus.getDefault().register(this);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoad(int lastId, int count) {
        HongbaoManager.SecretHongbaoApplyList(this.hongbaoId, lastId, count);
    }

    @Subscribe
    public void onEventMainThread(SecretHongbaoApplyListResultEvent e) {
        // On failure no items are added; ending the loading state lets a later load try again.
        if(e.isSuccess())
            this.onResult(e);
        else
            this.finishLoading();
    }
}
