/*
 * Opens a city picker page preset to the activity's current city; its done listener writes the
 * choice back, so each later opening starts from the last pick.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;

public class SignUp2CityPickerClickListener implements View.OnClickListener {
    final SignUp2Activity activity;

    public SignUp2CityPickerClickListener(SignUp2Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CityPickerPanel dialog = new CityPickerPanel(activity, activity.city);
        dialog.setDoneListener(new CityPickerDoneListener(this, dialog));
        activity.pushPage(dialog);
    }
}
