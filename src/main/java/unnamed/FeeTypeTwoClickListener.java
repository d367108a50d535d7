/*
 * Selects fee type 2 on the settings view, which highlights only the "AA" button.
 */
package unnamed;

import android.view.View;

class FeeTypeTwoClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    FeeTypeTwoClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.setFeeType(2);
    }
}
