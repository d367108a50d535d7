/*
 * Touching the chat text field returns the input bar to typing mode, closing any open emoji picker
 * or options tray.
 */
package unnamed;

class EditCallback implements EmojiEditText.TouchCallback {
    final ChatInputPanel.ChatInputBar chatInputBar;

    EditCallback(ChatInputPanel.ChatInputBar chatInputBar) {
        this.chatInputBar = chatInputBar;
    }

    @Override
    public void onTouched() {
        chatInputBar.resetMode();
    }
}
