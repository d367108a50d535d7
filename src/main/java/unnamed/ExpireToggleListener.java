/*
 * Opens or closes the expiry options when their header is tapped. The animator is built on the
 * first tap, and the container's visibility picks the direction. Touches are blocked until the
 * dropdown callback reports that the animation has ended.
 */
package unnamed;

import android.view.View;

class ExpireToggleListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    ExpireToggleListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.owner.expirePanel == null) {
            // The height, (86dp + 8dp) times two, matches the container height in
            // buildExpireSection, which is (top padding + 86dp) times two.
            this.owner.expirePanel = new ChildRevealAnimator(this.owner.expireContainer, new ExpireDropdownListener(this), (DisplayUtil.dpToPx(86.0f) + DisplayUtil.dpToPx(8.0f)) * 2);
        }
        // Blocking here keeps a second tap from starting another animation before the callback
        // unblocks.
        this.owner.block();
        if (this.owner.expireContainer.getVisibility() == View.GONE) {
            // The expiry panel expands with expandAndPulse, while the date type panel uses
            // expandAndPop.
            this.owner.expirePanel.expandAndPulse();
            this.owner.expireArrow.setRotation(0.0f);
            return;
        }
        this.owner.expirePanel.fadeOutAndCollapse();
        this.owner.expireArrow.setRotation(180.0f);
    }
}
