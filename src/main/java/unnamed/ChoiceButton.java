/*
 * A tab-style choice made of a centered text label with a thin gray underline tied to the label's
 * edges. Selecting the view swaps the label's text style and shows the underline, and deselecting
 * restores both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChoiceButton extends RelativeLayout{
	TextView label;
	View underline;
	
	public ChoiceButton(Context context, String text){
		super(context);
		
		label=TextStyles.createStyledTextView(context, 6, text, Gravity.CENTER);
		LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The id lets the underline's alignment and BELOW rules refer to the label.
		label.setId(101);
		this.addView(label, params);
		
		underline=new View(context);
		// Hidden until selected; GONE also keeps it from taking layout space.
		underline.setVisibility(View.GONE);
		underline.setBackgroundColor(Color.parseColor("#666666"));
		LayoutParams paramsUnderline=new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1f));
		paramsUnderline.topMargin=DisplayUtil.dpToPx(2f);
		paramsUnderline.addRule(RelativeLayout.ALIGN_LEFT, label.getId());
		paramsUnderline.addRule(RelativeLayout.ALIGN_RIGHT, label.getId());
		paramsUnderline.addRule(RelativeLayout.BELOW, label.getId());
		this.addView(underline, paramsUnderline);
	}
	
	@Override
	public void setSelected(boolean selected){
		super.setSelected(selected);
		
		// Style 12 marks the selected state, and 6 matches the constructor's default.
		TextStyles.applyStyle(label, selected?12:6);
		underline.setVisibility(selected?View.VISIBLE:View.GONE);
	}
}
