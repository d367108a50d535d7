/*
 * Opens a wheel picker listing each VIPManager.vipDurations entry as a month count, preselected at
 * the activity's months index, and hands the confirmed index to VipDurationSelectedCallback.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipDurationClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;

    public VipDurationClickListener(BecomeVIP2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Labels share indexes with vipDurations, so the picked index maps straight back;
        // durations 1, 3, 12 give "1个月", "3个月", "12个月".
        String[] options = new String[VIPManager.vipDurations.length];
        for (int i = 0; i < options.length; ++i)
            options[i] = VIPManager.vipDurations[i] + "个月";

        final WheelPickerDialog pick =
                new WheelPickerDialog(activity, "请选择时长", options, activity.months);
        activity.pushPage(pick);
        pick.setDoneListener(new VipDurationSelectedCallback(this, pick));
    }
}
