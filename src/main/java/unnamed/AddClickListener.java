/*
 * Forwards a click on the grid's adder tile to the grid's onAddClick handler.
 */
package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	final PhotoGridLayout grid;
	
	AddClickListener(PhotoGridLayout grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View v) {
		this.grid.onAddClick();
	}
}
