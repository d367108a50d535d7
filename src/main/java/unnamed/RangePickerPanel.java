/*
 * Two-wheel numeric range picker. The first wheel gives the lower value, from minValue to
 * maxValue. The second wheel offers "不限" or any larger value up to maxValue. updateSecondWheel
 * builds the second wheel at construction, and FirstWheelChangeListener rebuilds it as "不限"
 * whenever the first wheel settles. The getters turn wheel positions back into values, with 0
 * meaning no upper bound.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class RangePickerPanel extends WheelConfirmDialog {
    ActivityBase activity5;
    WheelView firstWheel;
    WheelView secondWheel;
    int minValue;
    int maxValue;
    String suffix;

    public RangePickerPanel(ActivityBase activity, String title, int minValue, int maxValue, int firstValue, int secondValue, String suffix) {
        super(activity, title);
        activity5 = activity;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.suffix = suffix;

        firstWheel = new WheelView(activity);
        secondWheel = new WheelView(activity);

        NumericWheelAdapter firstAdapter = new NumericWheelAdapter(activity, minValue, maxValue);
        firstAdapter.a(suffix);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.setCyclic(false);
        firstWheel.addScrollingListener(firstChangeListener);
        // firstValue must lie within minValue..maxValue. For example, minValue 18 and firstValue
        // 25 select item 7.
        firstWheel.setCurrentItem(firstValue - minValue);
        updateSecondWheel(firstValue, secondValue);
        layoutViews(new WheelView[]{firstWheel, secondWheel});
    }

    ViewListener firstChangeListener = new FirstWheelChangeListener(this);

    public int getFirstValue() {
        return minValue + firstWheel.getCurrentItem();
    }

    // 0 means no upper bound
    public int getSecondValue() {
        // Item k above 0 maps to first + k, so with first 25, item 5 gives 30.
        return secondWheel.getCurrentItem() == 0 ? 0 : getFirstValue() + secondWheel.getCurrentItem();
    }

    void updateSecondWheel(int first, int second) {
        // One slot for each value above first up to maxValue, plus slot 0. First 25 and maxValue
        // 60 give 36 slots: "不限", then 26 to 60. When first equals maxValue, only "不限" remains.
        String[] choices = new String[maxValue - first + 1];
        for (int i = 1; i < choices.length; ++i)
            choices[i] = "" + (first + i) + suffix;
        choices[0] = "不限";
        ArrayWheelAdapter secondAdapter = new ArrayWheelAdapter(activity5, choices);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCyclic(false);
        // second must be 0 or lie in first + 1..maxValue. Second 30 with first 25 selects item 5.
        if (second == 0)
            secondWheel.setCurrentItem(0);
        else
            secondWheel.setCurrentItem(second - first);
    }
}
