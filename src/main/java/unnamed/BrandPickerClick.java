/*
 * Opens the car picker page at the view's current brand and style indexes, and sets a done
 * listener that writes the choice back to the view.
 */
package unnamed;

import android.view.View;

class BrandPickerClick implements View.OnClickListener
{
	final CarSelectionView view;

	BrandPickerClick(CarSelectionView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		final CarPickerPanel dialog = new CarPickerPanel(view.base, view.brandIndex, view.styleIndex);
		dialog.setDoneListener(new BrandPickerDone(this, dialog));
		view.base.pushPage(dialog);
	}
}
