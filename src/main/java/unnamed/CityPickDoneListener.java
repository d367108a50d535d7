/*
 * Copies the picker's province into the settings condition when the city picker is confirmed, and
 * shows its name on the location row.
 */
package unnamed;

class CityPickDoneListener implements WheelConfirmDialog.DoneListener {
    final CityPickerPanel dialog;
    final CityPickClickListener owner;

    CityPickDoneListener(CityPickClickListener owner, CityPickerPanel dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        // Only the province is copied back; any other City field keeps the value it had before the
        // picker opened.
        this.owner.owner.condition.city.province = this.dialog.getProvince();
        this.owner.owner.locationItem.setValue(this.owner.owner.condition.city.GetProvinceName());
    }
}
