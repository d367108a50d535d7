/*
 * Copies the picker's chosen brand and style into the selection view, fills the name fields and
 * the reference price from the car tables, and then tells the listener.
 */
package unnamed;

import com.draberio.jianai360.Entity.CarInfo;

class BrandPickerDone implements WheelConfirmDialog.DoneListener {
	final BrandPickerClick parent;
	final CarPickerPanel dialog;

	BrandPickerDone(BrandPickerClick parent, CarPickerPanel dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onDone() {
		parent.view.brandIndex = dialog.getBrandIndex();
		parent.view.styleIndex = dialog.getStyleIndex();

		// Both indexes must be valid positions in the car tables, or these array lookups throw.
		parent.view.brandField.setValue(CarInfo.allBrandNames[parent.view.brandIndex]);
		parent.view.styleField.setValue(CarInfo.allBrands[parent.view.brandIndex]
			.allStyleNames[parent.view.styleIndex]);

		parent.view.priceText.setText(CarInfo.allBrands[parent.view.brandIndex]
			.styles[parent.view.styleIndex].money);

		parent.view.selected = true;
		
		if (parent.view.listener != null) {
			parent.view.listener.onSelected(parent.view.brandIndex, parent.view.styleIndex);
		}
	}
}
