/*
 * After the year or month wheel stops, reads the selected year and month and lets the panel resize
 * the day wheel to that month's length.
 */
package unnamed;

class DatePickerListener implements ViewListener {
    final DatePickerPanel panel;

    DatePickerListener(DatePickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        int year = panel.getYear();
        int month = panel.getMonth();
        panel.updateDayWheel(year, month);
    }
}
