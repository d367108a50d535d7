/*
 * A Runnable that shows the scam warning view over the chat activity when it runs.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class HideKeyboardTask implements Runnable {
    final PeerTalkActivity activity;

    public HideKeyboardTask(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScamWarningView.show(this.activity);
    }
}
