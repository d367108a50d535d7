/*
 * Opens the YaoYue detail screen for the invite shown in a chat message.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

class TalkInviteClickListener implements View.OnClickListener {
    final ChatMessageView adapter;
    final YueHuiItem item;

    TalkInviteClickListener(ChatMessageView adapter, YueHuiItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        YaoYueDetailActivity.start(adapter.activity, item.id);
    }
}
