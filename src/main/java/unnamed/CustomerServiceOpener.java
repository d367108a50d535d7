/*
 * Opens the customer-service chat, fetching its chat id first when none is cached. A non-negative
 * id in UserMgr.pendingRequestId launches the chat at once. Otherwise the object subscribes to
 * EventBus, requests common info for the current user, and launches from the result event, caching
 * the id for later calls.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Event.GetCommonInfoResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class CustomerServiceOpener {
    ActivityBase activity;
    public CustomerServiceOpener(ActivityBase activity){
        if(UserMgr.pendingRequestId >= 0){
            PeerTalkActivity.launch(activity, "客服", UserMgr.pendingRequestId, 43045, 1);
        }else{
            this.activity = activity;
            // Subscribe before requesting, so the result event has a receiver when it is posted.
            EventBus.getDefault().register(this);
            UserMgr.loadCommonInfo(UserMgr.currentUser.uid);
        }
    }


    @Subscribe
    public void onEventMainThread(GetCommonInfoResultEvent e){
        if(e.GetTagIntValue() != UserMgr.currentUser.uid){
            return;
        }
        // Unsubscribing before the success check ends the subscription on failure too; results
        // tagged for another uid are ignored and keep it alive.
        EventBus.getDefault().unregister(this);

        if(!e.isSuccess()){
            activity.showToast(e.GetMsg());
            return;
        }

        UserMgr.pendingRequestId = e.item.managerChatId;
        PeerTalkActivity.launch(activity, "客服", UserMgr.pendingRequestId, 43045, 1);
    }
}
