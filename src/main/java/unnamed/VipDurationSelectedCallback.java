/*
 * Copies the duration picker's chosen index into the activity's months field, then refreshes the
 * price so it reflects that new index.
 */
package unnamed;

class VipDurationSelectedCallback implements WheelConfirmDialog.DoneListener {

    final VipDurationClickListener outer;
    final WheelPickerDialog dialog;

    VipDurationSelectedCallback(VipDurationClickListener outer, WheelPickerDialog dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        outer.activity.months = dialog.getCurrentIndex();
        outer.activity.refreshPrice();
    }
}
