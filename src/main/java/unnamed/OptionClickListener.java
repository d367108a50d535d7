/*
 * Opens a wheel picker for one profile option row and hands the result to OptionPickListener.
 */
package unnamed;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final ContactInfoView owner;
    final ProfileOptions.OptionItem                 type;
    final LabeledRow                                item;

    OptionClickListener(
            ContactInfoView owner,
            ProfileOptions.OptionItem  type,
            LabeledRow           item) {
        this.owner = owner;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The wheel starts at the index of the label shown on the row. For a placeholder row, that
        // is whatever indexOfLabel returns for "请选择".
        WheelPickerDialog dialog = new WheelPickerDialog(
                owner.activity, type.title, type.labels, type.indexOfLabel(item.getValue()));
        dialog.setDoneListener(new OptionPickListener(this, dialog));
        owner.activity.pushPage(dialog);
    }
}
