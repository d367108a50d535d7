package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Frame around a small icon so the whole frame takes its taps and shows its pressed state. */
public class ActionButtonWrapper extends FrameLayout {

	ActionButtonWrapper(Context context) {
		super(context);
	}

	/** The icon keeps widthDp x heightDp, centred; the caller sizes the frame. */
	public static ActionButtonWrapper wrap(View view, int widthDp, int heightDp) {
		ActionButtonWrapper wrapper = new ActionButtonWrapper(view.getContext());
		view.setDuplicateParentStateEnabled(true);
		wrapper.addView(view, new LayoutParams(DisplayUtil.dpToPx(widthDp), DisplayUtil.dpToPx(heightDp), Gravity.CENTER));
		return wrapper;
	}
}
