/*
 * When the brand wheel stops scrolling, rebuilds the style wheel for the newly chosen brand and
 * moves it to its first style.
 */
package unnamed;

class BrandChangeListener implements ViewListener {
    final CarPickerPanel panel;

    BrandChangeListener(CarPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        int brand = panel.getBrandIndex();
        panel.updateStyleWheel(brand, 0);
    }
}
