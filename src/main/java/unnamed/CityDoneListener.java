/*
 * Stores the confirmed panel's city in the activity's static city field, then shows that city's
 * full name in the location row.
 */
package unnamed;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

class CityDoneListener implements WheelConfirmDialog.DoneListener {
    final CityClickListener owner;

    final CityPickerPanel dialog;

    CityDoneListener(CityClickListener owner, CityPickerPanel dialog) {
        this.owner = owner;
        this.dialog = dialog;

    }

    @Override
    public void onDone() {
        FindFateSearchConfigActivity.city = dialog.getCity();
        // The row is filled from the static just written, so the shown name and the stored city
        // match.
        owner.activity.locationRow.setValue(FindFateSearchConfigActivity.city.GetFullCityName());
    }
}
