/*
 * Wheel adapter over a fixed array: the item count is the array length, and each row's text comes
 * from its element.
 */
package unnamed;

import android.content.Context;

/**
 * Shows the items of an array by their toString.
 */
public class ArrayWheelAdapter<T> extends WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected String getItemText(int index) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        return String.valueOf(items[index]);
    }
}
