/*
 * Applies a confirmed birth date: copies the picker's year, month and day onto the owner's
 * activity, shows them on the row, saves them to the profile and posts a "birth" change event. The
 * owner supplies both the activity and the row model.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Module.UserMgr;

class BirthDateCallback implements WheelConfirmDialog.DoneListener {
    final EditInfoClickListener owner;
    final DatePickerPanel picker;

    BirthDateCallback(EditInfoClickListener editInfoClickListener, DatePickerPanel datePickerPanel) {
        owner = editInfoClickListener;
        picker = datePickerPanel;
    }

    @Override
    public void onDone() {
        owner.activity.birthYear = picker.getYear();
        owner.activity.birthMonth = picker.getMonth();
        owner.activity.birthDay = picker.getDay();
        // The row text is zero-padded, so 1990, 3, 7 shows as 1990/03/07.
        owner.model.setValue(String.format("%d/%02d/%02d", new Object[]{
                Integer.valueOf(owner.activity.birthYear),
                Integer.valueOf(owner.activity.birthMonth),
                Integer.valueOf(owner.activity.birthDay)}));
        owner.model.setArrowVisible(false);
        owner.model.setCustomContent(null);
        // The saved fragment is not padded; the same date saves as "birth":{"year":1990,
        // "month":3,"day":7}.
        UserMgr.SaveProfile(String.format("\"birth\":{\"year\":%d, \"month\":%d,\"day\":%d}", new Object[]{
                Integer.valueOf(owner.activity.birthYear),
                Integer.valueOf(owner.activity.birthMonth),
                Integer.valueOf(owner.activity.birthDay)}));
        EventBus.getDefault().post(new ProfileChangeEvent("birth", owner.activity.birthYear, owner.activity.birthMonth, owner.activity.birthDay));
        // The listener is cleared last, so once a date is set the row no longer opens the picker.
        owner.model.setOnClickListener(null);
    }
}
