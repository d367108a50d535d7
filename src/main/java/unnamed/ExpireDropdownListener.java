/*
 * Animation callback for the expiry dropdown: it unblocks touches after the expand or collapse
 * ends and hides the option container once collapsed.
 */
package unnamed;

import android.view.View;

class ExpireDropdownListener implements ChildRevealAnimator.Callback {
    final ExpireToggleListener owner;

    ExpireDropdownListener(ExpireToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {
        this.owner.owner.unblock();
    }

    @Override
    public void onCollapsed() {
        this.owner.owner.unblock();
        // ExpireToggleListener reads this GONE state to choose between expanding and collapsing.
        this.owner.owner.expireContainer.setVisibility(View.GONE);
    }
}
