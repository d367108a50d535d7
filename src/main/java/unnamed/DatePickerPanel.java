/*
 * Three-wheel year/month/day dialog whose years run from 71 to 18 years before the current year.
 * Wheel positions are offsets: the year item is year minus lowYear, and the month and day items
 * are one less than their 1-based values; the getters add these offsets back. When the year or
 * month wheel settles, DatePickerListener calls updateDayWheel. That method swaps in a day adapter
 * of the right length and clamps a day that no longer exists.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

import java.util.Calendar;

public class DatePickerPanel extends WheelConfirmDialog {
    ActivityBase activity2;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    int lowYear;
    NumericWheelAdapter dayAdapter = null;

    public DatePickerPanel(ActivityBase activity, int year, int month, int day) {
        super(activity, "年龄");
        activity2 = activity;

        yearWheel = new WheelView(activity);
        monthWheel = new WheelView(activity);
        dayWheel = new WheelView(activity);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, the year wheel runs from Y - 71 to Y - 18, which is 54
        // entries, and lowYear is the value at item 0.
        lowYear = currentYear - 71;
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(activity, lowYear, currentYear - 18);
        yearAdapter.a("年");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(false);
        yearWheel.setCurrentItem(year - lowYear, false);

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(activity, 1, 12);
        monthAdapter.a("月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(false);

        monthWheel.setCurrentItem(month - 1);
        // On this first call dayAdapter is still null, so the day adapter always exists before the
        // day is selected below.
        updateDayWheel(year, month);
        dayWheel.setCyclic(false);
        dayWheel.setCurrentItem(day - 1);

        layoutViews(new WheelView[]{yearWheel, monthWheel, dayWheel});

        // The scrolling listener is attached only after all three wheels have their adapters and
        // positions.
        yearWheel.addScrollingListener(changeListener);
        monthWheel.addScrollingListener(changeListener);
    }

    ViewListener changeListener = new DatePickerListener(this);

    void updateDayWheel(int year, int month) {
        int daysThisMonth = DateUtils.daysInMonth(year, month);
        int dayIndex = getDay();
        // The adapter is rebuilt only when the month length changes, so moving between two 31-day
        // months keeps it. Going from day 31 to a 28-day month builds 1..28, and because 31 > 28
        // the wheel moves to item 27, which is day 28.
        if (dayAdapter == null || daysThisMonth != dayAdapter.getItemsCount()) {
            dayAdapter = new NumericWheelAdapter(activity2, 1, daysThisMonth);
            dayAdapter.a("日");
            dayWheel.setViewAdapter(dayAdapter);
            if (dayIndex > daysThisMonth)
                dayWheel.setCurrentItem(daysThisMonth - 1);
        }
    }

    public int getYear() {
        return yearWheel.getCurrentItem() + lowYear;
    }

    public int getMonth() {
        return monthWheel.getCurrentItem() + 1;
    }

    public int getDay() {
        return dayWheel.getCurrentItem() + 1;
    }
}
