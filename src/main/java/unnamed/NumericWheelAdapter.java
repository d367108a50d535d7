package unnamed;

import android.content.Context;

/**
 * Shows the numbers from min to max, each followed by the label set with a(String).
 */
public class NumericWheelAdapter extends WheelViewAdapter {
    private final int minValue;
    private final int maxValue;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void a(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected String getItemText(int index) {
        return (minValue + index) + label;
    }
}
