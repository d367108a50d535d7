/*
 * Handles a tap on one of the greeting chooser's bottom buttons: each tap asks the activity to pop
 * the page, and only index 1 reports the chooser's selected index.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class ActionClickListener implements View.OnClickListener {
	final GreetingChooser owner;
	final ActivityBase activity;
	final int index;

	ActionClickListener(GreetingChooser owner, ActivityBase activity, int index) {
		this.owner = owner;
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.popPageIfIdle();
		if (index == 1) {
			owner.listener.onSelected(owner.selectedIndex);
		}
	}
}
