/*
 * Opens a date picker page preset to the stored birth year, month and day, and registers a done
 * listener that copies the picked date back into those same fields.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2DatePickerClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2DatePickerClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DatePickerPanel dialog = new DatePickerPanel(activity, activity.birthYear, activity.birthMonth, activity.birthDay);
        dialog.setDoneListener(new DatePickerDoneListener(this, dialog));
        activity.pushPage(dialog);
    }
}
