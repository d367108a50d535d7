/*
 * On a grid item's first successful load, adds a 25 dp delete button at the item's top-right
 * corner and tells the grid that one more item is filled.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

class ItemReadyCallback extends PhotoTile.ReadyCallback {

	final PhotoGridLayout.PhotoItem2 item;

	final PhotoGridLayout grid;
	final ActivityBase context;

	ItemReadyCallback(PhotoGridLayout.PhotoItem2 photoItem2, PhotoGridLayout photoGridLayout, ActivityBase context) {
		this.item = photoItem2;
		this.grid = photoGridLayout;
		this.context = context;
	}

	@Override
	public void onLoaded() {
		// setReady calls onLoaded only while the tile is not yet loaded, so a reload never adds a
		// second button.
		this.item.deleteButton = new View(this.context);
		this.item.deleteButton.setBackground(
				DisplayUtil.createResStateDrawable(2130837704, 2130837706));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		this.item.addView(this.item.deleteButton, lp);
		this.item.deleteButton.setOnClickListener(new RemoveClickListener(this));
		// Notifying after the button is attached lets the grid add the next adder and report the
		// new count.
		this.grid.onItemAdded(this.item);
	}
}
