/*
 * A Runnable that shows the chat activity's guide overlays when it runs.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class LoadDataTask implements Runnable {
    final PeerTalkActivity activity;

    public LoadDataTask(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showGuideOverlays();
    }
}
