/*
 * Click handler for the like-users screen that calls MessageMgr.MsgLikeAllAgree, with no
 * arguments, whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

public class LikeAllAgreeClickListener implements View.OnClickListener {
    final UserOfLikeActivity activity;

    public LikeAllAgreeClickListener(UserOfLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageMgr.MsgLikeAllAgree();
    }
}
