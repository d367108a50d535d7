/*
 * On click selects the no-car button, clears the has-car button and hides the car detail section,
 * so both car price getters return 0.
 */
package unnamed;

import android.view.View;

class NoCarClickListener implements View.OnClickListener {
    final InviteLetterInfoView owner;

    NoCarClickListener(InviteLetterInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.noCarButton.setSelected(true);
        owner.hasCarButton.setSelected(false);
        owner.carDetailLayout.setVisibility(View.GONE);
    }
}
