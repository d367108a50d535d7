/*
 * Enables the next button on any brand and style choice; the chosen indexes themselves are ignored
 * here.
 */
package unnamed;

import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;

public class CarSelectionCallback implements CarSelectionView.SelectionListener
{
	final CarIdentifyActivity activity;

	public CarSelectionCallback(CarIdentifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSelected(int brand, int style) {
		activity.nextButton.setEnabled(true);
	}
}
