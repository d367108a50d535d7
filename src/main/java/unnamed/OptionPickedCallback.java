/*
 * Applies a confirmed option pick. The row shows the chosen label, the matching code is saved
 * under the field's key, and a change event with the key and code string is posted.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Module.UserMgr;

class OptionPickedCallback implements WheelConfirmDialog.DoneListener {
    final WheelPickerDialog dialog;
    final OptionPickerClickListener owner;

    OptionPickedCallback(OptionPickerClickListener optionPickerClickListener, WheelPickerDialog wheelPickerDialog) {
        owner = optionPickerClickListener;
        dialog = wheelPickerDialog;
    }

    @Override
    public void onDone() {
        owner.row.setValue(owner.field.labels[dialog.getCurrentIndex()]);
        if (owner.field.multiSelect) {
            // For multi-select fields the code is saved as a JSON number, so it must parse as an
            // int or parseInt throws.
            UserMgr.SaveProfile(String.format("\"%s\":%d", new Object[]{owner.field.key, Integer.valueOf(Integer.parseInt(owner.field.codes[dialog.getCurrentIndex()]))}));
        } else {
            // Other fields save the code as a quoted JSON string.
            UserMgr.SaveProfile(String.format("\"%s\":\"%s\"", new Object[]{owner.field.key, owner.field.codes[dialog.getCurrentIndex()]}));
        }
        // The event always carries the raw code string, whichever form was saved.
        EventBus.getDefault().post(new ProfileChangeEvent(owner.field.key, owner.field.codes[dialog.getCurrentIndex()]));
    }
}
