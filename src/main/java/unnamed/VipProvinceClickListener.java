/*
 * Opens a province picker preselected at the activity's current province, or at 0 when none has
 * been chosen yet, and wires ProvinceDoneListener to store the pick.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;

public class VipProvinceClickListener implements View.OnClickListener {

    final BecomeVIP2Activity activity;

    public VipProvinceClickListener(BecomeVIP2Activity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        int id = activity.provinceInfo != null ? activity.provinceInfo.province : 0;
        final ProvincePickerDialog pick = new ProvincePickerDialog(activity, id);
        // The done listener is attached before the dialog is pushed onto the activity's page
        // stack.
        pick.setDoneListener(new ProvinceDoneListener(this, pick));
        activity.pushPage(pick);
    }
}
