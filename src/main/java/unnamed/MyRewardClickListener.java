/*
 * Clears the reward unread count and opens the reward page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.msg.MyRewardActivity;
import com.draberio.jianai360.activity.msg.RelatedToMeActivity;

public class MyRewardClickListener implements View.OnClickListener {
    final RelatedToMeActivity activity;

    public MyRewardClickListener(RelatedToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count object may not be loaded yet; the page still opens when it is null.
        if (UserMgr.unReadCount != null) {
            UserMgr.unReadCount.shang = 0;
        }
        activity.openActivity(MyRewardActivity.class);
    }
}
