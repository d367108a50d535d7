/*
 * Sends a decline for one invitation message when its decline button is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.Module.YueHuiManager;

class DeclineClickListener implements View.OnClickListener {
    final YueHuiMsgView outerView;
    final YueHuiMsgItem message;

    DeclineClickListener(YueHuiMsgView outerView, YueHuiMsgItem message) {
        this.outerView = outerView;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The id is tagged first; on success YueHuiMsgListPage removes the row whose id equals the
        // decline result's GetTagIntValue().
        ServerUtility.setApiTagInt(message.id);
        YueHuiManager.YaoYueDecline(message.id);
    }
}
