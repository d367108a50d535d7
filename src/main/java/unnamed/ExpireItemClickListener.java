/*
 * Handles a tap on one expiry option: it stores that option's index as the expire type, then
 * collapses the panel.
 */
package unnamed;

import android.view.View;

class ExpireItemClickListener implements View.OnClickListener {
    /**
     * Index into InvitationSettingsView.expireOptions, taken from the loop position in
     * buildExpireSection.
     */
    final int index;
    final InvitationSettingsView owner;

    ExpireItemClickListener(InvitationSettingsView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.setDateExpireType(this.index);
        // The block is released by ExpireDropdownListener.onCollapsed once the collapse animation
        // ends.
        this.owner.block();
        this.owner.expirePanel.fadeOutAndCollapse();
        // The arrow goes back to 180 degrees, the closed orientation.
        this.owner.expireArrow.setRotation(180.0f);
    }
}
