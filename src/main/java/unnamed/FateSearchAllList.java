/*
 * Loads all-member search results page by page. onLoad sends a request with the stored indices,
 * and the result event comes back through EventBus, filtered by requestTag. onResult then replaces
 * the items on a pull-down refresh or appends them, and saves the server's new paging indices for
 * the next request.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.FindFateSearchAllResultEvent;
import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.Module.FindFateMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class FateSearchAllList extends FateListBase{
    public FateSearchAllList(ActivityBase activity){
        super(activity);
        EventBus.getDefault().register(this);
        setClearWhenRefresh(true);
    }

    int requestTag = 0;
    @Override
    public void onLoad(int start, int end) {
        // A start of -1 sends 0 as the first argument, otherwise the endIndex saved from the last
        // result; the end parameter is unused.
        FindFateMgr.searchFatesWithTag0(start == -1 ?0:this.endIndex, this.startIndex);
    }



    @Subscribe
    public void onEventMainThread(FindFateSearchAllResultEvent e) {
        // only handle results requested by this list
        if(e.GetTagIntValue() != requestTag)return;
        if(e.isSuccess()){
            onResult(e);
        }else{
            finishLoading();
            activity.showTip(e.GetMsg());
        }

    }

    @Override
    public void onResult(ListResultEvent<ServerUserInfo> e) {
        if(refreshing){
            items.clear();
            if(e.items != null)
                for(int i = e.items.length - 1; i >= 0 ; i--){
                    items.add(0, e.items[i]);
                }
            finishPullDownRefresh();
        }else{
            if(e.items != null)
                for(int i = 0; i < e.items.length; i++){
                    items.add(e.items[i]);
                }
            if(this.reachedEnd){
                finishPullUpRefresh();
            }
        }

        // Zero or negative indices leave the previous paging position in place.
        if(e.newStart > 0){
            this.startIndex = e.newStart;
        }
        if(e.newEnd > 0){
            this.endIndex = e.newEnd;
        }

        if(e.items != null && e.items.length > 0)
            adapter.notifyDataSetChanged();;
    }
}
