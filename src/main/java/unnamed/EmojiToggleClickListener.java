/*
 * Toggles the emoji button between opening the emoji picker (mode 2) and going back to typing with
 * the keyboard (mode 1), based on the bar's emojiMode flag.
 */
package unnamed;

import android.view.View;

class EmojiToggleClickListener implements View.OnClickListener {
    final ChatInputPanel.ChatInputBar chatInputBar;

    EmojiToggleClickListener(ChatInputPanel.ChatInputBar chatInputBar) {
        this.chatInputBar = chatInputBar;
    }

    @Override
    public void onClick(View v) {
        if (chatInputBar.emojiMode) {
            chatInputBar.setMode(2);
        } else {
            chatInputBar.setMode(1);
        }
    }
}
