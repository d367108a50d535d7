/*
 * Shared base for the member lists: it renders each ServerUserInfo as a UserCardView and opens
 * that user's profile on tap. Loading is left to subclasses, which register with EventBus and are
 * released through unregisterEvents.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public abstract class  FateListBase extends PagedListView<ServerUserInfo, UserCardView> {
     ActivityBase activity;
    @Override
    public boolean hasCustomItemView() {
        return false;
    }

    @Override
    public boolean isItemClickEnabled() {
        return true;
    }

    @Override
    public UserCardView newItemView(ServerUserInfo serverUserInfo) {
        return new UserCardView(activity, serverUserInfo);
    }

    @Override
    public void onItemClick(ServerUserInfo serverUserInfo) {
        // Opens the profile by the item's uid, using the activity kept from the constructor.
        UserProfileActivity.start(activity, serverUserInfo.uid);
    }

    public FateListBase(ActivityBase activity){
        super(activity);
        this.activity = activity;
        // Rows get no list divider; each UserCardView draws its own separator line.
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Subclass constructors pass the list to EventBus.getDefault().register. Call this when the list is discarded.
     */
    public void unregisterEvents(){
        EventBus.getDefault().unregister(this);
    }
}
