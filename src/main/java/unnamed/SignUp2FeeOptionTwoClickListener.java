/*
 * Selects femaleOption, clears maleOption and sets sex to 2. When switching from any other value
 * with an expense already chosen, it asks for a new choice and resets the stored index and label.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2FeeOptionTwoClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2FeeOptionTwoClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.maleOption.setSelected(false);
        activity.femaleOption.setSelected(true);
        if (activity.expenseRow != null && activity.sex != 2 && activity.expenseRow.hasValue()) {
            activity.showToast("请重新选择每月花费");
            // The index is 3 here and 2 in the other option listener, with the same label text in
            // both.
            activity.partnerSex = 3;
            activity.expenseRow.setValue("4千—6千元");
        }
        activity.sex = 2;
    }
}
