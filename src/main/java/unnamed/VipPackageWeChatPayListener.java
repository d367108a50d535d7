/*
 * Forwards every click to the parent VipPackageView's payment routine with a fixed channel; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

class VipPackageWeChatPayListener implements View.OnClickListener {

    final VipPackageView parent;

    VipPackageWeChatPayListener(VipPackageView parent)
    {
        this.parent = parent;
    }

    public void onClick(View v) {
        // Channel 2 selects the PayVipByWeiChat branch of payByChannel.
        parent.payByChannel(2);
    }
}
