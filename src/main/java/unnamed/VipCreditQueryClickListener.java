/*
 * Shows a two-button ConfirmDialog about a VIP-only query on the profile activity. A user with VIP
 * level 0 gets a join prompt answered by VipCreditQueryOpenListener. Any other level gets a
 * message that appends the provinces from VIPManager.vipStatus, plus an upgrade prompt answered by
 * VipCreditQueryUpgradeListener.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class VipCreditQueryClickListener implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public VipCreditQueryClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        ConfirmDialog confirmdialog = new ConfirmDialog(activity);
        // Every non-zero level, including levels above 1, takes the else branch.
        if (UserMgr.currentUser.vip == 0)
        {
            confirmdialog.setMessage("\u771F\u8BDA\u5EA6\u67E5\u8BE2\u4EC5\u9650VIP\u4F7F\u7528");
            confirmdialog.setButtons(new String[] {
                "\u53D6\u6D88", "\u7ACB\u5373\u5F00\u901A"
            }, new VipCreditQueryOpenListener(this));
        } else
        {
            // vipStatus must be non-null here, because GetProvinces is called on it without a
            // check.
            confirmdialog.setMessage((new StringBuilder()).append("\u771F\u8BDA\u5EA6\u67E5\u8BE2\u4EC5\u9650VIP\u4F7F\u7528\n\uFF08\u60A8\u662FVIP1\u7528\u6237\uFF0C\u514D\u8D39\u67E5\u8BE2\u4EC5\u9650").append(VIPManager.vipStatus.GetProvinces()).append("\uFF09").toString());
            confirmdialog.setButtons(new String[] {
                "\u53D6\u6D88", "\u5347\u7EA7VIP"
            }, new VipCreditQueryUpgradeListener(this));
        }
        // The dialog is pushed as a page, so either listener can remove it with popPageIfIdle.
        activity.pushPage(confirmdialog);
    }
}
