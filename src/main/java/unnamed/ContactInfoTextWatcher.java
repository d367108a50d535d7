/*
 * Refreshes a contact field's status icon after each edit to its text, then asks the activity to
 * recheck its save button.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;

public class ContactInfoTextWatcher extends SimpleTextWatcher {
	final ContactInfomationActivity.ContactField holder;
	final ContactInfomationActivity activity;

	public ContactInfoTextWatcher(
			ContactInfomationActivity.ContactField holder,
			ContactInfomationActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = holder.getText2();

		// INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as the
		// field empties or fills.
		holder.statusIcon.setVisibility(str.length() > 0 ? View.VISIBLE
				: View.INVISIBLE);

		// An edited value is always shown as unverified
		if (!str.equals(holder.value)) {
			holder.statusIcon.setBackgroundResource(2130838127);
		} else {
			// Only when the text matches the stored value does the field's verified flag choose
			// the icon.
			holder.statusIcon
					.setBackgroundResource(holder.verified ? 2130838133
							: 2130838127);
		}

		activity.updateSaveButton();
	}
}
