/*
 * ScrollView that passes each scroll offset change, with the new and old x and y, to one listener.
 * Until a listener is set it just scrolls.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

/** ScrollView that reports every scroll change to its OnRangeChangedListener. */
public class ListItemInfo extends ScrollView {
	OnRangeChangedListener scrollViewListener;

	public ListItemInfo(Context context) {
		super(context);
	}

	public void setScrollViewListener(OnRangeChangedListener listener) {
		scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// The listener may be null until setScrollViewListener is called.
		if (scrollViewListener != null)
			scrollViewListener.onRangeChanged(this, x, y, oldX, oldY);
	}
}
