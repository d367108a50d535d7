/*
 * Writes the city chosen in the picker panel back to the owner and to its row.
 */
package unnamed;

class CityPickListener implements WheelConfirmDialog.DoneListener {
    final ContactCityClickListener parent;
    final CityPickerPanel    item;

    CityPickListener(
            ContactCityClickListener parent,
            CityPickerPanel        item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onDone() {
        // parent.item is the location row, while this class's own item is the picker panel. The
        // row shows the city's full name.
        parent.owner.city = item.getCity();
        parent.item.setValue(parent.owner.city.GetFullCityName());
    }
}
