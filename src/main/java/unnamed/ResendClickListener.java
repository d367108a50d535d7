/*
 * Asks for confirmation before resending a chat message, using a ConfirmDialog pushed as a page.
 */
package unnamed;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final ChatMessageView adapter;

    ResendClickListener(ChatMessageView adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(adapter.activity);
        // The resend button is at index 1, which ResendConfirmListener checks for.
        dialog.setButtons(new String[]{"取消", "重发"}, new ResendConfirmListener(this));
        dialog.setMessage("重发该消息?");
        adapter.activity.pushPage(dialog);
    }
}
