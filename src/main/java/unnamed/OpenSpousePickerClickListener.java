/*
 * On click starts ExpectedSpouseActivity with the view's current selectedSpouseIndices, which is
 * empty before any pick. The result returns as a SpouseSelectionEvent that InviteLetterInfoView
 * receives from the bus.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

class OpenSpousePickerClickListener implements View.OnClickListener {
    final InviteLetterInfoView owner;

    final InviteLetterActivity activity;

    OpenSpousePickerClickListener(InviteLetterInfoView owner, InviteLetterActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExpectedSpouseActivity.start(activity, owner.selectedSpouseIndices);
    }
}
