/*
 * Guards a switch for VIP users. On any change of checked state made by a non-VIP user, it shows a
 * notice through the activity and forces the switch back to unchecked. VIP users pass with no
 * action.
 */
package unnamed;

import android.widget.CompoundButton;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class VipOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FindFateSearchConfigActivity activity;

    public VipOnlyCheckedListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
        if (!UserMgr.isVip()) {
            activity.showConfirm("该功能仅限VIP使用");
            compoundButton.setChecked(false);
        }
    }
}
