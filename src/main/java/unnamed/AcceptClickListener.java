/*
 * Handles a tap on the accept button of an invitation row: it drops the row from the notifications
 * list, then opens the invitation's detail screen with the same id.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.YueHuiMsgItem;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.Main.YueHuiNotificationsActivity;

class AcceptClickListener implements View.OnClickListener {
    final YueHuiMsgView outerView;
    final ActivityBase activity;
    final YueHuiMsgItem message;

    AcceptClickListener(YueHuiMsgView outerView, ActivityBase activity, YueHuiMsgItem message) {
        this.outerView = outerView;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ((YueHuiNotificationsActivity)activity).notificationList.removeItemById(message.id);
        YaoYueDetailActivity.start(activity, message.id);
    }
}
