/*
 * Animation callback for the date type dropdown: it lifts the touch block at the end of either
 * animation and hides the grid once it has collapsed.
 */
package unnamed;

import android.view.View;

class DateTypeDropdownListener implements ChildRevealAnimator.Callback {
    final DateTypeToggleListener owner;

    DateTypeDropdownListener(DateTypeToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {
        this.owner.owner.unblock();
    }

    @Override
    public void onCollapsed() {
        // Setting GONE after the collapse is what the toggle listener checks to decide that the
        // next tap should expand the grid.
        this.owner.owner.unblock();
        this.owner.owner.dateTypeContainer.setVisibility(View.GONE);
    }
}
