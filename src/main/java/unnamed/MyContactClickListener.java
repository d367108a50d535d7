/*
 * Clears the contact unread count and opens the contact page.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.msg.MyContactActivity;
import com.draberio.jianai360.activity.msg.RelatedToMeActivity;

public class MyContactClickListener implements View.OnClickListener {
    final RelatedToMeActivity activity;

    public MyContactClickListener(RelatedToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count object may not be loaded yet; the page still opens when it is null.
        if (UserMgr.unReadCount != null) {
            UserMgr.unReadCount.lianxi = 0;
        }
        activity.openActivity(MyContactActivity.class);
    }
}
