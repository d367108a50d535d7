/*
 * A paged list of red-packet applications for one user. Each page request goes to HongbaoManager,
 * and the reply comes back as an EventBus event. listType 1 selects the secret red-packet list;
 * any other value selects the ask red-packet list. The constructor registers the fragment on the
 * default EventBus, so the owner must call unregister when done. Rows are ApplyItemView instances,
 * recycled when possible.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.View;

import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.Event.AskHongbaoApplyListResultEvent;
import com.draberio.jianai360.Event.SecretHongbaoApplyListResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.activity.ActivityBase;

public class ApplyListFragment extends PagedListView<HongBaoApplyItem, ApplyItemView> {
    int userId;
    int listType;
    ActivityBase activity;

    public ApplyListFragment(ActivityBase activity, int userId, int listType) {
        super(activity);

        this.activity = activity;
        this.userId = userId;
        this.listType = listType;
        listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // Presumably tells the base list to drop old rows on a refresh rather than append to them.
        setClearWhenRefresh(true);
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasCustomItemView() {
        return true;
    }

    @Override
    public boolean isItemClickEnabled() {
        return false;
    }

    @Override
    public ApplyItemView bindItemView(View convertView, HongBaoApplyItem item) {
        // Reuses convertView only when it is already an ApplyItemView; otherwise it builds a new
        // one from the context.
        ApplyItemView view = convertView != null && convertView instanceof ApplyItemView ? 
				(ApplyItemView) convertView : 
				new ApplyItemView((ActivityBase) getContext());
        view.bind(item);
        return view;
    }

    @Override
    public void onLoad(int from, int size) {
        // The request is async: results arrive through the two subscriber methods below, not as a
        // return value.
        if (listType == 1) {
            HongbaoManager.SecretHongbaoApplyList(userId, from, size);
        } else {
            HongbaoManager.AskHongbaoApplyList(userId, from, size);
        }
    }

    /**
     * Either result type is handled the same way: a success is passed to onResult, and a failure
     * only ends the loading state so the list can be retried.
     */
    @Subscribe
    public void onEventMainThread(SecretHongbaoApplyListResultEvent e) {
        if (e.isSuccess()) {
            onResult(e);
        } else {
            finishLoading();
        }
    }

    @Subscribe
    public void onEventMainThread(AskHongbaoApplyListResultEvent e) {
        if (e.isSuccess()) {
            onResult(e);
        } else {
            finishLoading();
        }
    }
}
