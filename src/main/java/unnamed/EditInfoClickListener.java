/*
 * On click, opens a date picker page seeded with the activity's stored birth year, month and day;
 * BirthDateCallback is called when the user is done.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

public class EditInfoClickListener implements View.OnClickListener {
	final EditMyInfomationActivity activity;
	final LabeledRow model;

	public EditInfoClickListener(EditMyInfomationActivity activity,
			LabeledRow model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		final DatePickerPanel panel = new DatePickerPanel(activity,
				activity.birthYear, activity.birthMonth, activity.birthDay);

		// The callback gets this listener and the panel, so it can reach both the activity and the
		// panel.
		panel.setDoneListener(new BirthDateCallback(this, panel));
		activity.pushPage(panel);
	}
}
