/*
 * Runs a keyword member search as a paged list; results come back as EventBus events handled on
 * the main thread.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Event.FindFateSearchCustomResultEvent;
import com.draberio.jianai360.Module.FindFateMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class FateCustomSearchList extends  FateListBase{
    public FateCustomSearchList(ActivityBase activity, String keyword){
        super(activity);
        this.keyword = keyword;
        setClearWhenRefresh(true);
        setEmptyHint("抱歉,没有找到符合条件的会员");
        EventBus.getDefault().register(this);
    }

    String keyword;

    @Override
    public void onLoad(int start, int end) {
        // Only a 0,0 range sends the keyword; any other range sends an empty keyword with the
        // given bounds.
        if(start == 0&& end == 0)
            FindFateMgr.SearchCustom(keyword,0,0);
        else
            FindFateMgr.SearchCustom("", start, end);
    }


    @Subscribe
    public void onEventMainThread(FindFateSearchCustomResultEvent e) {
        if(e.isSuccess()){
            onResult(e);
        }else{
            // On failure, stop the loading state and show the event's message.
            finishLoading();
            activity.showTip(e.GetMsg());
        }
    }
}
