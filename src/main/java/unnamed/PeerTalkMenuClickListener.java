/*
 * Opens the peer chat menu by pushing a page onto the chat activity, but only once the peer user
 * is known.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class PeerTalkMenuClickListener implements View.OnClickListener {
    final PeerTalkActivity activity;

    public PeerTalkMenuClickListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until peerUser has been set.
        if (this.activity.peerUser != null) {
            // A new menu view is built on each click, so nothing carries over between openings.
            this.activity.pushPage(new PeerTalkMenuView(this.activity));
        }
    }
}
