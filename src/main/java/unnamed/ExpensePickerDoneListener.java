/*
 * Stores the wheel's selected index in the activity's partnerSex field and shows the matching
 * label in the expense row.
 */
package unnamed;

class ExpensePickerDoneListener implements WheelConfirmDialog.DoneListener {
    final SignUp2ExpensePickerClickListener outerListener;
    final WheelPickerDialog dialog;
    final String[] options;

    ExpensePickerDoneListener(SignUp2ExpensePickerClickListener listener, WheelPickerDialog dialog, String[] options) {
        this.outerListener = listener;
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public void onDone() {
        outerListener.activity.partnerSex = dialog.getCurrentIndex();
        // options is the same array the dialog was built with, so the index lines up with the
        // label the wheel showed.
        outerListener.activity.expenseRow.setValue(options[outerListener.activity.partnerSex]);
    }
}
