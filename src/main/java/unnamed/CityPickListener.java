package unnamed;

class CityPickListener implements ConfirmDialog2.DoneListener {
    final CityClickListener2 parent;
    final CityPickerDialog    item;

    CityPickListener(
            CityClickListener2 parent,
            CityPickerDialog        item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onDone() {
        // Stores the pick on the owner and shows its full name.
        parent.owner.city = item.getCity();
        parent.item.setValue(parent.owner.city.GetFullCityName());
    }
}
