package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;

/**
 * Opens a wheel picker for a numeric profile field. It finds the starting index from the row's
 * current text, and confirming goes through NumberPickedCallback, which reads the options, offset
 * and key stored here.
 */
public class NumberPickerClickListener implements View.OnClickListener {
    final EditMyInfomationActivity activity;
    final String key;
    final String[] options;
    /**
     * The stored value for wheel index 0; the saved value is index plus offset.
     */
    final int offset;
    /**
     * Text removed from the row value to leave only the digits.
     */
    final String prefix;
    final LabeledRow row;
    final String title;

    public NumberPickerClickListener(EditMyInfomationActivity editMyInfomationActivity, LabeledRow labeledRow, String prefix, String title, String[] options, int offset, String key) {
        activity = editMyInfomationActivity;
        row = labeledRow;
        this.prefix = prefix;
        this.title = title;
        this.options = options;
        this.offset = offset;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        int number;
        // The row text without the prefix is the stored number; the wheel index is that number minus the offset.
        String text = row.hasValue() ? row.getValue().replace(prefix, "") : "";
        if (text.length() > 0) {
            // Throws NumberFormatException if anything other than digits is left after removing
            // the prefix.
            number = Integer.parseInt(text);
        } else {
            number = 0;
        }
        if (number != 0) {
            // For example, a row value of 170 with an offset of 140 starts the wheel at index 30.
            // A value of 0 or an empty row leaves the index at 0.
            i = number - offset;
        }
        WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(activity, title, options, i);
        wheelPickerDialog.setDoneListener(new NumberPickedCallback(this, wheelPickerDialog));
        activity.pushPage(wheelPickerDialog);
    }
}
