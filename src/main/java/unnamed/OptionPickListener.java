/*
 * Writes the label picked in the wheel back to its row.
 */
package unnamed;

class OptionPickListener implements WheelConfirmDialog.DoneListener {
    final OptionClickListener parent;
    final WheelPickerDialog   dialog;

    OptionPickListener(
            OptionClickListener parent,
            WheelPickerDialog   dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        parent.item.setValue(parent.type.labels[dialog.getCurrentIndex()]);
        // The income row counts toward completeness for users with sex 1, so every pick reruns
        // refreshValidity.
        parent.owner.refreshValidity();
    }
}
