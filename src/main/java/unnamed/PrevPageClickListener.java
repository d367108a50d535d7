/*
 * Moves the form one page back by passing currentPage - 1 to showPage, so page 2 becomes page 1.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class PrevPageClickListener implements View.OnClickListener {
    final InviteLetterActivity activity;

    public PrevPageClickListener(InviteLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPage(activity.currentPage - 1);
    }
}
