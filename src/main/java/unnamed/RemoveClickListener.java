/*
 * Removes the item whose delete button was tapped, going through the grid so the count and adder
 * update.
 */
package unnamed;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
	final ItemReadyCallback callback;
	RemoveClickListener(ItemReadyCallback outer) {
		this.callback = outer;
	}
	
	@Override
	public void onClick(View v) {
		this.callback.grid.onItemRemoved(this.callback.item);
	}
}
