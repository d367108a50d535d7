/*
 * Confirm dialog with one non-cyclic wheel that shows the given strings and starts at index
 * current. The selection is read and set as an index into the items array through the wheel, and
 * the single wheel is passed to the parent's layoutViews as a one-element array.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class WheelPickerDialog  extends WheelConfirmDialog{
	WheelView wheelView;
	
	public WheelPickerDialog(ActivityBase activity, String title, String[] items, int current) {
		super(activity, title);
		wheelView = new WheelView(activity);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(activity, items);
		wheelView.setViewAdapter(adapter);
		wheelView.setCyclic(false);
		wheelView.setCurrentItem(current);
		layoutViews(new WheelView[] { wheelView });
	}

	public int getCurrentIndex()
	{
		return wheelView.getCurrentItem();
	}

	public void setCurrentIndex(int i)
	{
		wheelView.setCurrentItem(i);
	}
}
