/*
 * Builds a vertical white form with brand and style rows and a reference-price row, separated by
 * thin dividers. Tapping either row opens the same picker. Its done listener writes the chosen
 * indexes back into the public fields, fills the rows and the price, sets selected, and calls the
 * selection listener. brandIndex and styleIndex start at 0, so the picker opens on the first entry
 * until something is chosen.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class CarSelectionView extends LinearLayout
{
	ActivityBase base;
	LabeledRow brandField;
	LabeledRow styleField;
	TextView priceText;
	
	public interface SelectionListener {
		void onSelected(int brandIndex, int styleIndex);
	}

	SelectionListener listener;

	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	public int brandIndex = 0;
	public int styleIndex = 0;
	public boolean selected = false;

	public CarSelectionView(ActivityBase base)
	{
		super(base);

		this.base = base;

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(-1);

		brandField = new LabeledRow(base, "品牌", "请选择", 14, 14);
		// One layout params object, 48dp tall, is shared by all three rows.
		LinearLayout.LayoutParams rowParams2 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		addView(brandField, rowParams2);

		base.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		styleField = new LabeledRow(base, "车型", "请选择", 15, 14);
		addView(styleField, rowParams2);

		base.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

		LinearLayout priceEntry = new LinearLayout(base);
		priceEntry.setPadding(DisplayUtil.dpToPx(14), 0, DisplayUtil.dpToPx(14), 0);
		addView(priceEntry, rowParams2);

		TextView tip = TextStyles.createStyledTextView(base, 4, "参考价值", 3);
		priceEntry.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		priceEntry.addView(tip, params);

		priceText = TextStyles.createTextView(base, 14, "选择品牌和车型后可见");
		priceEntry.addView(priceText, new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		base.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

		// clickListener is a field initializer, which Java runs before this constructor body, so
		// it is already set here.
		brandField.setOnClickListener(clickListener);
		styleField.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new BrandPickerClick(this);
}
