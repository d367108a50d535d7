/*
 * On click starts HonestCardActivity with the view's current selectedCardIndex, which is -1 before
 * any pick. The chosen card returns through HonestCardConfirmListener's IntHolder post, not
 * through this listener.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

class OpenCardPickerClickListener implements View.OnClickListener {
    final InviteLetterInfoView owner;

    final InviteLetterActivity activity;

    OpenCardPickerClickListener(InviteLetterInfoView owner, InviteLetterActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HonestCardActivity.start(activity, owner.selectedCardIndex);
    }
}
