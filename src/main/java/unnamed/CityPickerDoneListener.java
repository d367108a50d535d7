/*
 * Writes the picked city back to the sign-up activity and shows its full name in the location row;
 * the next picker opening starts from that stored city.
 */
package unnamed;

class CityPickerDoneListener implements WheelConfirmDialog.DoneListener {
    final SignUp2CityPickerClickListener outerListener;
    final CityPickerPanel dialog;

    CityPickerDoneListener(SignUp2CityPickerClickListener listener, CityPickerPanel dialog) {
        this.outerListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        outerListener.activity.city = dialog.getCity();
        outerListener.activity.locationRow.setValue(outerListener.activity.city.GetFullCityName());
    }
}
