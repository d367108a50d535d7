/*
 * Handles a tap on the male gender choice: it selects only that button and sets the condition's
 * sex to 1.
 */
package unnamed;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    MaleClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // All three buttons are set each time, so exactly one stays selected whatever the state
        // was before the tap.
        this.owner.maleButton.setSelected(true);
        this.owner.femaleButton.setSelected(false);
        this.owner.anyGenderButton.setSelected(false);
        this.owner.condition.sex = 1;
    }
}
