package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a WheelView, each shown as one centred line of text.
 */
public abstract class WheelViewAdapter {
    protected final Context context;

    protected WheelViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract String getItemText(int index);

    /**
     * Reuses convertView when the recycler hands one back.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : TextStyles.createStyledTextView(context, 4, "", Gravity.CENTER);
        view.setText(getItemText(index));
        return view;
    }
}
