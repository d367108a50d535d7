/*
 * Opens a city picker for the contact info view, starting from its current city, and pushes it as
 * a page on the activity.
 */
package unnamed;

import android.view.View;

class ContactCityClickListener implements View.OnClickListener {
    final ContactInfoView owner;
    final LabeledRow item;

    ContactCityClickListener(
            ContactInfoView owner,
            LabeledRow item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CityPickerPanel dialog = new CityPickerPanel(owner.activity, owner.city);
        // CityPickListener gets this listener, through which it can reach the owner view and the
        // row.
        dialog.setDoneListener(new CityPickListener(this, dialog));
        owner.activity.pushPage(dialog);
    }
}
