/*
 * Opens the detail screen for a hongbao message, with the screen chosen by the message's mailType.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

class HongBaoDetailClickListener implements View.OnClickListener {
    final ChatMessageView.SpecialMessageView holder;

    HongBaoDetailClickListener(ChatMessageView.SpecialMessageView holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Type 3 passes hongBaoItem.id, while types 9 and 8 pass hongBaoId. Any other type does
        // nothing.
        if (holder.chatView.msgItem.mailType == 3) {
            SecretHongBaoDetailActivity.start(holder.chatView.activity, holder.chatView.msgItem.hongBaoItem.id);
        } else if (holder.chatView.msgItem.mailType == 9) {
            AskHongBaoDetailActivity.start(holder.chatView.activity, holder.chatView.msgItem.hongBaoId);
        } else if (holder.chatView.msgItem.mailType == 8) {
            HongBaoRainDetailActivity.start(holder.chatView.activity, holder.chatView.msgItem.hongBaoId);
        }
    }
}
