/*
 * Opens a city picker on the profile edit screen, starting at the activity's current city, and
 * pushes it as a page. CityPickedCallback gets the picked result along with this listener and the
 * picker.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

public class CityPickerClickListener implements View.OnClickListener {
    final EditMyInfomationActivity activity;
    final LabeledRow row;

    public CityPickerClickListener(EditMyInfomationActivity editMyInfomationActivity, LabeledRow labeledRow) {
        activity = editMyInfomationActivity;
        row = labeledRow;
    }

    @Override
    public void onClick(View view) {
        CityPickerPanel cityPickerDialog = new CityPickerPanel(activity, activity.city);
        // Passing this listener lets the callback reach the activity and the row being edited.
        cityPickerDialog.setDoneListener(new CityPickedCallback(this, cityPickerDialog));
        activity.pushPage(cityPickerDialog);
    }
}
