/*
 * On click selects the has-car button, clears the no-car button and reveals the car detail
 * section, the reverse of NoCarClickListener.
 */
package unnamed;

import android.view.View;

class HasCarClickListener implements View.OnClickListener {
    final InviteLetterInfoView owner;

    HasCarClickListener(InviteLetterInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hasCarButton.setSelected(true);
        owner.noCarButton.setSelected(false);
        owner.carDetailLayout.setVisibility(View.VISIBLE);
    }
}
