/*
 * Handles a tap on one cell of the date type grid: it records that type and then collapses the
 * grid.
 */
package unnamed;

import android.view.View;

class DateTypeItemClickListener implements View.OnClickListener {
    /**
     * The date type number shown in this cell, which is the value stored on a tap.
     */
    final int index;
    final InvitationSettingsView owner;

    DateTypeItemClickListener(InvitationSettingsView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.setDateType(this.index);
        // Touches stay blocked until DateTypeDropdownListener.onCollapsed unblocks them.
        this.owner.block();
        this.owner.dateTypePanel.fadeOutAndCollapse();
        // 180 degrees is the arrow's closed orientation, the same value the header starts with.
        this.owner.dateTypeArrow.setRotation(180.0f);
    }
}
