/*
 * Connects a page's completeness reports to the activity's navigation: true enables the navigation
 * control and false disables it.
 */
package unnamed;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class InviteLetterCheckListener implements StateListener {
    final InviteLetterActivity activity;

    public InviteLetterCheckListener(InviteLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean value) {
        activity.setNavEnabled(value);
    }
}
