/*
 * Selects fee type 3 on the settings view, which highlights only the "对方买单" button.
 */
package unnamed;

import android.view.View;

class FeeTypeThreeClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    FeeTypeThreeClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.setFeeType(3);
    }
}
