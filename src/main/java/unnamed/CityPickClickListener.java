/*
 * Opens a city picker for the location row, seeded with the current city, and pushes it as a page
 * on the owner's activity.
 */
package unnamed;

import android.view.View;

class CityPickClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    CityPickClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The picker gets the same City object that condition holds, and the done listener later
        // writes the chosen province back into it.
        CityPickerPanel dialog = new CityPickerPanel(this.owner.activity, this.owner.condition.city, true, true);
        // The done listener holds the dialog, so it can read the final choice once the user
        // confirms.
        dialog.setDoneListener(new CityPickDoneListener(this, dialog));
        this.owner.activity.pushPage(dialog);
    }
}
