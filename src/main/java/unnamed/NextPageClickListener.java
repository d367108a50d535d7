/*
 * Moves the invite letter form one page forward by passing currentPage + 1 to showPage, so page 1
 * becomes page 2.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class NextPageClickListener implements View.OnClickListener {
    final InviteLetterActivity activity;

    public NextPageClickListener(InviteLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPage(activity.currentPage + 1);
    }
}
