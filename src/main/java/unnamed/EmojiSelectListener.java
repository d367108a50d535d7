/*
 * Feeds emoji picks from the paged grid into the broadcast input and turns taps on empty cells
 * into a backspace.
 */
package unnamed;

import com.draberio.jianai360.activity.SendBroadcastActivity;

public class EmojiSelectListener implements PagedGridView.OnPickListener {
	final SendBroadcastActivity activity;

	public EmojiSelectListener(SendBroadcastActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(String value) {
        // An emoji is inserted only while the text is shorter than 47: at 46 it is still added, at
        // 47 the pick is ignored.
        final int MAX_TEXT_LENGTH = 47;
        
		// insert chars
		if (activity.inputEdit.getText().toString().length()
				< MAX_TEXT_LENGTH) {
			activity.inputEdit.insertEmoji(value);
		}
	}

	@Override
	public void onEmptyTap() {
		activity.inputEdit.deleteLastChar();
	}
}
