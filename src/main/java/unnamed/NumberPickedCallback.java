/*
 * Applies a confirmed number pick. The row shows the option label at the wheel index, and index
 * plus offset is both saved to the profile under the owner's key and posted as a change event.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Module.UserMgr;

class NumberPickedCallback implements WheelConfirmDialog.DoneListener {
    final WheelPickerDialog dialog;
    final NumberPickerClickListener owner;

    NumberPickedCallback(NumberPickerClickListener numberPickerClickListener, WheelPickerDialog wheelPickerDialog) {
        owner = numberPickerClickListener;
        dialog = wheelPickerDialog;
    }

    @Override
    public void onDone() {
        owner.row.setValue(owner.options[dialog.getCurrentIndex()]);
        // The value is saved as a bare JSON number. With an offset of 140 and index 30, this saves
        // "key":170.
        UserMgr.SaveProfile(String.format("\"%s\":%d", new Object[]{owner.key, Integer.valueOf(dialog.getCurrentIndex() + owner.offset)}));
        // The event carries the same number as a string, e.g. "170".
        EventBus.getDefault().post(new ProfileChangeEvent(owner.key, "" + (dialog.getCurrentIndex() + owner.offset)));
    }
}
