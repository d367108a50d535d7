/*
 * Handles a tap on the "any gender" choice: it deselects the other two gender buttons, selects
 * this one and sets the shared condition's sex to 0.
 */
package unnamed;

import android.view.View;

class AnyGenderClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    AnyGenderClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.femaleButton.setSelected(false);
        this.owner.maleButton.setSelected(false);
        this.owner.anyGenderButton.setSelected(true);
        this.owner.condition.sex = 0;
    }
}
