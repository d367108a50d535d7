/*
 * Checks a contact field when its text box loses focus. The trimmed text, if not empty, is passed
 * to the field's validate method, and any tip it returns is shown by the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class ContactFocusListener implements View.OnFocusChangeListener {
	final ContactInfomationActivity.ContactField holder;
	final ContactInfomationActivity activity;

	public ContactFocusListener(ContactInfomationActivity.ContactField holder,
			ContactInfomationActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Validate the entered value once the field loses focus
		if (!hasFocus) {
			String str = holder.input.editText.getText().toString().trim();

			// Empty input is skipped, so clearing a field never shows a tip; a null result from
			// validate means the value passed.
			if (str.length() > 0) {
				String tip = holder.validate(holder, str);
				if (tip != null) {
					activity.showTip(tip);
				}
			}
		}
	}
}
