/*
 * Plus-button handler: an open options tray is just hidden, leaving the keyboard and emoji state
 * as they are; otherwise mode 3 opens the tray and hides the keyboard and the emoji picker.
 */
package unnamed;

import android.view.View;

class OptionsToggleClickListener implements View.OnClickListener {
    final ChatInputPanel.ChatInputBar chatInputBar;

    OptionsToggleClickListener(ChatInputPanel.ChatInputBar chatInputBar) {
        this.chatInputBar = chatInputBar;
    }

    @Override
    public void onClick(View v) {
        if (chatInputBar.optionsPanel.getVisibility() == View.VISIBLE) {
            chatInputBar.optionsPanel.setVisibility(View.GONE);
        } else {
            chatInputBar.setMode(3);
        }
    }
}
