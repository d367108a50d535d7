/*
 * After the province wheel stops, refills the city wheel for the newly selected province id and
 * resets it to its first entry.
 */
package unnamed;

class ProvinceChangeListener implements ViewListener {
    final CityPickerPanel panel;

    ProvinceChangeListener(CityPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        int province = panel.getProvince();
        panel.updateCityWheel(province, 0);
    }
}
