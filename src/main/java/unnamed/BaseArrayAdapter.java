/*
 * ArrayAdapter without a layout resource whose item ids equal positions and which reports that not
 * all items are enabled.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public class BaseArrayAdapter<T> extends ArrayAdapter<T> {
	public BaseArrayAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
