/*
 * Flips a PasswordField between masked and plain text, swapping the icon and the input type
 * together.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener {
	final PasswordField field;
	PasswordToggleClickListener(PasswordField field) {
		this.field = field;
	}
	@Override
	public void onClick(View v) {
		// The selection is read before setInputType and restored after it, so the cursor stays
		// where the user left it.
		int start = this.field.input.getSelectionStart();
		int end = this.field.input.getSelectionEnd();
		this.field.passwordVisible = !this.field.passwordVisible;
		if (this.field.passwordVisible) {
			this.field.toggleButton.setBackgroundResource(this.field.visibleIcon);
			this.field.input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			this.field.toggleButton.setBackgroundResource(this.field.hiddenIcon);
			this.field.input.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_CLASS_TEXT);
		}
		this.field.input.setSelection(start, end);
		this.field.input.requestFocus();
	}
}
