/*
 * Keeps the confirm button enabled only while the trimmed nickname input passes
 * InputValidator.isShortNameLength. It is checked again after every edit.
 */
package unnamed;

import android.text.Editable;

import com.draberio.jianai360.activity.userProfile.EditNickNameActivity;

public class NickNameWatcher extends SimpleTextWatcher {
    final EditNickNameActivity activity;

    public NickNameWatcher(EditNickNameActivity editNickNameActivity) {
        activity = editNickNameActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from the activity's input field, not from the editable argument, and it
        // is trimmed before the length check.
        if (InputValidator.isShortNameLength(EditNickNameActivity.getNickNameInput(activity).editText.getText().toString().trim())) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }
}
