/*
 * Opens a wheel picker over the time type names, starting at the current choice, and pushes it as
 * a page on the owner's activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.DateTimeType;

class TimePickClickListener implements View.OnClickListener {
    final InvitationSettingsView owner;

    TimePickClickListener(InvitationSettingsView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // timeType is one-based and the wheel index is zero-based, so the default 4 opens at index
        // 3; TimePickDoneListener adds the 1 back.
        WheelPickerDialog dialog = new WheelPickerDialog(this.owner.activity, "时间", DateTimeType.TypeNames, this.owner.timeType - 1);
        dialog.setDoneListener(new TimePickDoneListener(this, dialog));
        this.owner.activity.pushPage(dialog);
    }
}
