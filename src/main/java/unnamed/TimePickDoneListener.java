/*
 * When the time wheel is confirmed, this stores the picked index as the time type and shows the
 * matching name on the time row.
 */
package unnamed;

import com.draberio.jianai360.Entity.DateTimeType;

class TimePickDoneListener implements WheelConfirmDialog.DoneListener {
    final WheelPickerDialog dialog;
    final TimePickClickListener owner;

    TimePickDoneListener(TimePickClickListener owner, WheelPickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        // Adding 1 turns the zero-based wheel index back into the one-based timeType; for example,
        // index 0 stores 1.
        this.owner.owner.timeType = this.dialog.getCurrentIndex() + 1;
        this.owner.owner.timeItem.setValue(DateTimeType.ToName(this.owner.owner.timeType));
    }
}
