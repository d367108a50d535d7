/*
 * Opens or closes the date type grid when its header row is tapped. The animator is made on the
 * first tap, and then the container's visibility picks the direction. The view is blocked for
 * touches until the dropdown callback reports that the animation has ended.
 */
package unnamed;

import android.view.View;

class DateTypeToggleListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    DateTypeToggleListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.owner.dateTypePanel == null) {
            // The reveal height, 94dp times two, matches the container height set in
            // buildDateSection, so the animation covers both grid rows.
            this.owner.dateTypePanel = new ChildRevealAnimator(this.owner.dateTypeContainer, new DateTypeDropdownListener(this), DisplayUtil.dpToPx(94.0f) * 2);
        }
        // Blocking before either animation stops a second tap from starting another one before the
        // callback unblocks.
        this.owner.block();
        // GONE means the grid is closed; onCollapsed sets it back to GONE after each collapse.
        if (this.owner.dateTypeContainer.getVisibility() == View.GONE) {
            this.owner.dateTypePanel.expandAndPop();
            this.owner.dateTypeArrow.setRotation(0.0f);
            return;
        }
        this.owner.dateTypePanel.fadeOutAndCollapse();
        this.owner.dateTypeArrow.setRotation(180.0f);
    }
}
