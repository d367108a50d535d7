/*
 * When clicked, collapses the chat header and then toggles the input bar's emoji panel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class VoiceClickListener implements View.OnClickListener {
    final PeerTalkActivity activity;

    public VoiceClickListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.collapseHeader();
        this.activity.inputBar.toggleEmojiPanel();
    }
}
