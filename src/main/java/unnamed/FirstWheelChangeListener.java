/*
 * After the first wheel of a range picker stops, rebuilds the second wheel above the new first
 * value and resets it to index 0, "不限".
 */
package unnamed;

class FirstWheelChangeListener implements ViewListener {
    final RangePickerPanel panel;

    FirstWheelChangeListener(RangePickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        int first = panel.getFirstValue();
        panel.updateSecondWheel(first, 0);
    }
}
