/*
 * Editor-action listener for the requirement input that reports the action as handled only for a
 * non-null Enter key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;

public class FriendRequirementEditorActionListener implements TextView.OnEditorActionListener {

    final FriendRequirementActivity activity;

    public FriendRequirementEditorActionListener(FriendRequirementActivity friendRequirementActivity) {
        activity = friendRequirementActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Enter key events; null events, as sent by soft-keyboard action
        // buttons, return false so default handling applies.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
