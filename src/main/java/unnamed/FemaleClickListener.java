/*
 * Handles a tap on the female gender choice: it selects only that button and sets the condition's
 * sex to 2.
 */
package unnamed;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    FemaleClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // All three buttons are set each time, so exactly one stays selected whichever was
        // selected before.
        this.owner.femaleButton.setSelected(true);
        this.owner.maleButton.setSelected(false);
        this.owner.anyGenderButton.setSelected(false);
        this.owner.condition.sex = 2;
    }
}
