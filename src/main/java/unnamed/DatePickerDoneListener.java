/*
 * Copies the year, month and day chosen in the date panel into the sign-up activity's birth fields
 * and shows them in the age row; those fields preset the panel when it next opens.
 */
package unnamed;

class DatePickerDoneListener implements WheelConfirmDialog.DoneListener {
    final SignUp2DatePickerClickListener outerListener;
    final DatePickerPanel dialog;

    DatePickerDoneListener(SignUp2DatePickerClickListener listener, DatePickerPanel dialog) {
        this.outerListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        outerListener.activity.birthYear = dialog.getYear();
        outerListener.activity.birthMonth = dialog.getMonth();
        outerListener.activity.birthDay = dialog.getDay();
        // The row text is the three values joined with slashes in year/month/day order, with no
        // padding added here.
        outerListener.activity.ageRow.setValue(outerListener.activity.birthYear + "/" + outerListener.activity.birthMonth + "/" + outerListener.activity.birthDay);
    }
}
