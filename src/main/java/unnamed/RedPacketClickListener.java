/*
 * Shows a fixed toast when a red packet message is tapped.
 */
package unnamed;

import android.view.View;

class RedPacketClickListener implements View.OnClickListener {
    final ChatMessageView adapter;

    RedPacketClickListener(ChatMessageView adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showToast("查看红包");
    }
}
