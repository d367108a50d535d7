/*
 * On click, opens the peer chat screen with the nickname and uid of the user attached to the
 * activity's current detail item, passing the literal values 0 and 1 unchanged.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class YaoYueChatClickListener implements View.OnClickListener {
    public YaoYueChatClickListener(YaoYueDetailActivity activity) {
        this.activity = activity;
    }

    final YaoYueDetailActivity activity;

    @Override
    public void onClick(View v) {
        PeerTalkActivity.launch(activity, activity.detailItem.uinfo.nickName, 0,
                activity.detailItem.uinfo.uid, 1);
    }
}
