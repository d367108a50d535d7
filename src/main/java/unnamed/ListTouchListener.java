/*
 * Resets the chat input whenever a finger goes down on the message list.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

class ListTouchListener implements View.OnTouchListener {
    final PeerMessageListView listView;
    final PeerTalkActivity activity;

    ListTouchListener(PeerMessageListView listView, PeerTalkActivity activity) {
        this.listView = listView;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.resetInput();
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
