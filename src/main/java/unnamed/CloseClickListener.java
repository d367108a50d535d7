/*
 * Close button handler for the invite letter form that finishes the activity, dropping any entries
 * that were not submitted.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class CloseClickListener implements View.OnClickListener {
    final InviteLetterActivity activity;

    public CloseClickListener(InviteLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
