/*
 * Moves the check mark in a GreetingChooser to the clicked item, whose view id is its index.
 */
package unnamed;

import android.view.View;

class GreetingClickListener implements View.OnClickListener {
	final GreetingChooser owner;

	GreetingClickListener(GreetingChooser owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int index = v.getId();
		// Items sit at even child positions, index times two, so the children between them are
		// skipped; index 2 is child 4.
		GreetingChooser.GreetingItem item = (GreetingChooser.GreetingItem) owner.itemContainer
				.getChildAt(owner.selectedIndex * 2);
		item.setChecked(false);
		item = (GreetingChooser.GreetingItem) owner.itemContainer
				.getChildAt(index * 2);
		item.setChecked(true);
		owner.selectedIndex = index;
	}
}
