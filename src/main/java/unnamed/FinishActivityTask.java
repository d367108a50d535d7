/*
 * A Runnable that closes the chat activity when it runs, for example when posted to a handler.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class FinishActivityTask implements Runnable {
    final PeerTalkActivity activity;

    public FinishActivityTask(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
