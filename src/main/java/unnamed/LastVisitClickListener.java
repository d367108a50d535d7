/*
 * Handles a tap on a profile's last-visit entry by choosing which ConfirmDialog to push on the
 * UserProfileActivity. The choice depends on the current user's VIP level and, for level 1, on the
 * provinces in VIPManager.vipStatus. A permitted viewer sees the exact last login time with one
 * acknowledge button. A level-1 member outside their provinces gets an upgrade prompt, and a
 * non-VIP user gets a join prompt. Each dialog's listener holds this object in order to reach the
 * activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.VIP1StatusProvinceInfo;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class LastVisitClickListener implements android.view.View.OnClickListener
{
    final UserProfileActivity activity;

    public LastVisitClickListener(UserProfileActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View view)
    {
        // Level 0, or any negative level, takes the else branch and gets the join prompt.
        if (UserMgr.currentUser.vip > 0)
        {
            // k is the default permission: 1 for levels above 1, otherwise 0.
            int k = 0;
            if (UserMgr.currentUser.vip > 1)
            {
                k = 1;
            }
            int j = k;
            // For level 1, permission is granted only when the viewed user's city province matches
            // an entry in vip1s. If vipStatus is null, permission is granted outright.
            if (UserMgr.currentUser.vip == 1)
            {
                if (VIPManager.vipStatus != null)
                {
                    // VIP1 members may only see the exact time for users in their provinces
                    VIP1StatusProvinceInfo[] provinces = VIPManager.vipStatus.vip1s;
                    int l = provinces.length;
                    int i = 0;
                    // The scan walks vip1s in order and resets j to k on each pass, so running
                    // past the end leaves j at k, which is 0 for level 1. For example, with
                    // provinces [3, 7] and a target province of 7, the second pass sets j to 1.
                    do
                    {
                        j = k;
                        if (i >= l)
                        {
                            break;
                        }
                        if (provinces[i].province == activity.userInfo.city.province)
                        {
                            j = 1;
                            break;
                        }
                        i++;
                    } while (true);
                } else
                {
                    j = 1;
                }
            }
            ConfirmDialog confirmdialog = new ConfirmDialog(activity);
            if (j != 0)
            {
                confirmdialog.setMessage((new StringBuilder()).append("\u5177\u4F53\u56DE\u8BBF\u65F6\u95F4\uFF1A").append(DateUtils.formatDateTime(activity.userInfo.last_login_time)).toString());
                confirmdialog.setButtons(new String[] {
                    "\u6211\u77E5\u9053\u4E86"
                }, new LastVisitKnownListener(this));
            } else
            {
                // This branch is reached only for level 1 with a non-null vipStatus, because a
                // null vipStatus has already set j to 1. So GetProvinces is never called on null
                // here.
                confirmdialog.setMessage((new StringBuilder()).append("\u60A8\u662FVIP1\uFF0C\u514D\u8D39\u67E5\u770B\u4EC5\u9650").append(VIPManager.vipStatus.GetProvinces()).toString());
                confirmdialog.setButtons(new String[] {
                    "\u53D6\u6D88", "\u5347\u7EA7VIP"
                }, new LastVisitUpgradeListener(this));
            }
            // The dialog is shown as a page, and each button listener removes it with
            // popPageIfIdle.
            activity.pushPage(confirmdialog);
        } else
        {
            ConfirmDialog confirmdialog1 = new ConfirmDialog(activity);
            confirmdialog1.setMessage("\u4EC5VIP\u53EF\u67E5\u770B\u5177\u4F53\u56DE\u8BBF\u65F6\u95F4");
            confirmdialog1.setButtons(new String[] {
                "\u53D6\u6D88", "\u7ACB\u5373\u5F00\u901A"
            }, new LastVisitNotVipListener(this));
            activity.pushPage(confirmdialog1);
        }
    }
}
