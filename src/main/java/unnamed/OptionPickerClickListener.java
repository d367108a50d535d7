/*
 * Opens a wheel picker for a single option field, starting at the row's current label, and passes
 * the confirm to OptionPickedCallback.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

public class OptionPickerClickListener implements View.OnClickListener {
    final EditMyInfomationActivity activity;
    final ProfileOptions.OptionItem field;
    final LabeledRow row;

    public OptionPickerClickListener(EditMyInfomationActivity editMyInfomationActivity, ProfileOptions.OptionItem optionItem, LabeledRow labeledRow) {
        activity = editMyInfomationActivity;
        field = optionItem;
        row = labeledRow;
    }

    @Override
    public void onClick(View view) {
        // The starting index comes from field.indexOfLabel applied to the label shown on the row,
        // so the wheel opens on the current choice.
        WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(activity, field.title, field.labels, field.indexOfLabel(row.getValue()));
        // The callback needs this listener's field and row to apply the choice.
        wheelPickerDialog.setDoneListener(new OptionPickedCallback(this, wheelPickerDialog));
        activity.pushPage(wheelPickerDialog);
    }
}
