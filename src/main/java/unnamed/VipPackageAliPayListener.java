/*
 * Routes a click to the parent package view's payByChannel with channel 1.
 */
package unnamed;

import android.view.View;

class VipPackageAliPayListener implements View.OnClickListener {

    final VipPackageView parent;

    VipPackageAliPayListener(VipPackageView parent)
    {
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.payByChannel(1);
    }
}
