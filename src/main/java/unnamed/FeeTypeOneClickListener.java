/*
 * Selects fee type 1 on the settings view, which highlights only the "我付" button.
 */
package unnamed;

import android.view.View;

class FeeTypeOneClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    FeeTypeOneClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.setFeeType(1);
    }
}
