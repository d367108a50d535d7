/*
 * Send-button handler: passes the field text to onTextSend and then empties the field, which makes
 * InputTextWatcher swap back to the plus button. Nothing happens when no listener is set.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

class SendClickListener implements View.OnClickListener {
    final ChatInputPanel.ChatInputBar chatInputBar;

    SendClickListener(ChatInputPanel.ChatInputBar chatInputBar) {
        this.chatInputBar = chatInputBar;
    }

    @Override
    public void onClick(View v) {
        if (chatInputBar.getPanel().listener != null) {
            chatInputBar.getPanel().listener.onTextSend(chatInputBar.getText());
            chatInputBar.inputField.setText(new SpannableStringBuilder(""));
        }
    }
}
