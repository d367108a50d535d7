/*
 * Click handler that dismisses a popup item. It acts only when the page stack is not empty, the
 * item allows popping and no animation is running; the item is then removed from the stack and
 * told it was removed.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoSendClickListener implements View.OnClickListener {

	final ActivityBase activity;
	final AnimatedPopupView item;
	
	public HongBaoSendClickListener(ActivityBase activity, AnimatedPopupView item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pageStack.size() > 0) {
			if (item.canPop() && !activity.animating) {
				activity.removePageFromStack(item);
				item.onRemoved();
			}
		}
	}

}
