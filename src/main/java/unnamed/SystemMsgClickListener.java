/*
 * Click handler on the related-to-me screen. It first clears the system-message unread count held
 * in UserMgr, then opens the system message screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.msg.RelatedToMeActivity;
import com.draberio.jianai360.activity.msg.SystemMsgActivity;

public class SystemMsgClickListener implements View.OnClickListener {
    final RelatedToMeActivity activity;

    public SystemMsgClickListener(RelatedToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count object may not be loaded yet; in that case nothing is cleared, but the screen
        // still opens.
        if (UserMgr.unReadCount != null) {
            UserMgr.unReadCount.sys = 0;
        }
        activity.openActivity(SystemMsgActivity.class);
    }
}
