/*
 * Tap on one of the chat input bar's option buttons, with the button chosen by the index fixed at
 * construction.
 */
package unnamed;

import android.view.View;

class ChatOptionClickListener implements View.OnClickListener {
    final ChatInputPanel.ChatInputBar owner;
    final int optionIndex;

    ChatOptionClickListener(ChatInputPanel.ChatInputBar chatInputBar, int index) {
        owner = chatInputBar;
        optionIndex = index;
    }

    @Override
    public void onClick(View v) {
        // 0 asks the panel's listener for a photo, 1 for the camera and 3 for a location. 2 hides
        // the chat panel and shows the emoji panel after resetting it. Any other index does
        // nothing.
        switch (optionIndex) {
            case 0:
                owner.getPanel().listener.onPhotoRequested();
                break;
            case 1:
                owner.getPanel().listener.onCameraRequested();
                break;
            case 2:
                owner.getPanel().chatPanel.setVisibility(View.GONE);
                owner.getPanel().emojiPanel.setVisibility(View.VISIBLE);
                owner.getPanel().emojiPanel.reset();
                break;
            case 3:
                owner.getPanel().listener.onLocationRequested();
                break;
        }
    }
}
