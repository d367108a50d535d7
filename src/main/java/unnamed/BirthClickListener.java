/*
 * Opens a date picker for the birth row and routes the chosen date back through BirthPickListener.
 */
package unnamed;

import android.view.View;

class BirthClickListener implements View.OnClickListener {
    final ContactInfoView owner;
    final LabeledRow item;

    BirthClickListener(ContactInfoView owner, LabeledRow item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The picker starts from the owner's current birth fields, which buildProfileSection sets
        // from the loaded profile before this row exists.
        DatePickerPanel picker = new DatePickerPanel(
                owner.activity, owner.birthYear, owner.birthMonth, owner.birthDay);
        picker.setDoneListener(new BirthPickListener(this, picker));
        owner.activity.pushPage(picker);
    }
}
