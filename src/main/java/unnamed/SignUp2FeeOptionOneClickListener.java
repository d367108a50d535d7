/*
 * Selects maleOption, clears femaleOption and sets sex to 1. If sex was 2 and an expense is
 * already chosen, the stored index and text are reset, because the spending labels differ by sex.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2FeeOptionOneClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2FeeOptionOneClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.maleOption.setSelected(true);
        activity.femaleOption.setSelected(false);
        // sex is tested before it is overwritten below; switching from 2 shows a toast asking for
        // monthly spending to be chosen again and resets the index to 2.
        if (activity.expenseRow != null && activity.sex == 2 && activity.expenseRow.hasValue()) {
            activity.showToast("请重新选择每月花费");
            activity.partnerSex = 2;
            activity.expenseRow.setValue("4千—6千元");
        }
        activity.sex = 1;
    }
}
