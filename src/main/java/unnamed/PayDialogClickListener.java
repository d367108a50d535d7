/*
 * Click handler for the package view's open button that shows the payment-type dialog for the
 * option selected at that moment.
 */
package unnamed;

import android.view.View;

class PayDialogClickListener implements View.OnClickListener {

    final VipPackageView parent;

    PayDialogClickListener(VipPackageView parent)
    {
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.showPayDialog();
    }
}
