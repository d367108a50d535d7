/*
 * A horizontal row with a title on the left and a value text, empty at first, that setValue
 * replaces.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class LabeledValueRow extends LinearLayout
{
	TextView valueText;

	public LabeledValueRow(ActivityBase base, String title)
	{
		super(base);
		
		TextView tip = TextStyles.createStyledTextView(base, 12,
				title, 3);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			0, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 on a zero-width title takes all the spare width, which pushes the value text to
		// the right edge.
		params.weight = 1;
		addView(tip, params);

		valueText = TextStyles.createTextView(base, 12, "");
		addView(valueText);
	}
	
	public void setValue(String value) {
		valueText.setText(value);
	}
}
