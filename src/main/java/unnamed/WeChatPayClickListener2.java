package unnamed;

import android.view.View;

class WeChatPayClickListener2 implements View.OnClickListener {

    final VipPackageView parent;

    WeChatPayClickListener2(VipPackageView parent)
    {
        this.parent = parent;
    }

    public void onClick(View v) {
        // Channel 2 selects the PayVipByWeiChat branch of payByChannel.
        parent.payByChannel(2);
    }
}
