/*
 * Click handler on one price option: picking a different option moves the check mark to it and
 * opens the pay dialog, while tapping the already selected option does nothing.
 */
package unnamed;

import android.view.View;

class PriceOptionClickListener implements View.OnClickListener {

    final VipPackageView.PriceOption option;
    final VipPackageView parent;

    PriceOptionClickListener(VipPackageView.PriceOption option, VipPackageView parent)
    {
        this.option = option;
        this.parent = parent;
    }

    public void onClick(View v) {
        if (option.index != parent.selectedIndex) {
            parent.setSelectedIndex(option.index);
            parent.showPayDialog();
        }
    }
}
