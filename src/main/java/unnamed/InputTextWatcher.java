/*
 * Swaps the plus button for the send button while the chat field holds any text; e.g. typing one
 * character shows send, and deleting it brings plus back.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

class InputTextWatcher extends SimpleTextWatcher {
    final ChatInputPanel.ChatInputBar chatInputBar;

    InputTextWatcher(ChatInputPanel.ChatInputBar chatInputBar) {
        this.chatInputBar = chatInputBar;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean show = chatInputBar.getText().length() > 0;
        chatInputBar.sendButton.setVisibility(show ? View.VISIBLE : View.GONE);
        chatInputBar.plusButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
