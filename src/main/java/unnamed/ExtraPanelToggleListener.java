/*
 * Toggles the chat activity's header when clicked, but only while its title arrow is shown. The
 * arrow's rotation decides between collapse and expand.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class ExtraPanelToggleListener implements View.OnClickListener {
    final PeerTalkActivity activity;

    public ExtraPanelToggleListener(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A hidden arrow disables toggling. A positive rotation collapses
        // the header; otherwise it expands.
        if (this.activity.titleArrow.getVisibility() == View.VISIBLE) {
            if (this.activity.titleArrow.getRotation() > 0.0f) {
                this.activity.collapseHeader();
            } else {
                this.activity.expandHeader();
            }
        }
    }
}
