/*
 * Copies the date chosen in the picker into the owner's birth fields and updates the row's text.
 */
package unnamed;

class BirthPickListener implements WheelConfirmDialog.DoneListener {
    final BirthClickListener parent;
    final DatePickerPanel    picker;

    BirthPickListener(
            BirthClickListener parent,
            DatePickerPanel        picker) {
        this.parent = parent;
        this.picker = picker;
    }

    @Override
    public void onDone() {
        parent.owner.birthYear = picker.getYear();
        parent.owner.birthMonth= picker.getMonth();
        parent.owner.birthDay  = picker.getDay();
        // Zero-padded month and day match buildProfileSection's format, so 1990, 3, 7 becomes
        // "1990/03/07". The birth date is not part of isPlaying, so refreshValidity is not called.
        parent.item.setValue(String.format(
                "%d/%02d/%02d",
                parent.owner.birthYear,
                parent.owner.birthMonth,
                parent.owner.birthDay));
    }
}
