/*
 * Opens a monthly-spending wheel whose labels depend on the activity's sex value. partnerSex
 * supplies the starting index, and the same label array is handed to the done listener.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2ExpensePickerClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2ExpensePickerClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String[] options;
        // Only 2 selects spendTier; every other value, including 0, falls to the monthlySpend
        // labels.
        if (activity.sex == 2) {
            options = ProfileOptions.spendTier.labels;
        } else {
            options = ProfileOptions.monthlySpend.labels;
        }
        WheelPickerDialog dialog = new WheelPickerDialog(activity, "每月花费", options, activity.partnerSex);
        dialog.setDoneListener(new ExpensePickerDoneListener(this, dialog, options));
        activity.pushPage(dialog);
    }
}
