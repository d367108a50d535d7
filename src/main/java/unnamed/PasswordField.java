/*
 * Password input row: a borderless single-line text field, with a square toggle icon on the right
 * that switches between masked and plain text. The field starts masked, with passwordVisible true
 * and the visible icon shown, and PasswordToggleClickListener flips the icon and input type
 * together.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class PasswordField extends RelativeLayout {
	public EditText input;
	View toggleButton;
	
	int hiddenIcon, visibleIcon;
	
	boolean passwordVisible = true;
	
	public PasswordField(Context context, int marginDp) {
		// Uses default icon resources for the hidden and visible states.
		this(context, marginDp, 2130837813, 2130837811);
	}
	
	public PasswordField(Context context, int marginDp, int idHidden, int idVisible) {
		super(context);
		hiddenIcon = idHidden;
		visibleIcon = idVisible;
		
		this.setBackgroundColor(0xffffffff);
		
		this.toggleButton = new View(context);
		this.toggleButton.setBackgroundResource(idVisible);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		this.addView(this.toggleButton, lp);
		this.toggleButton.setId(101);
		
		this.input = new EditText(context);
		// Clearing the background and padding leaves marginDp as the only inset of the text from
		// the left edge.
		this.input.setBackground(null);
		this.input.setGravity(Gravity.CENTER_VERTICAL);
		this.input.setSingleLine(true);
		this.input.setPadding(0, 0, 0, 0);
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.LEFT_OF, this.toggleButton.getId());
		lp.leftMargin = DisplayUtil.dpToPx(marginDp);
		this.addView(this.input, lp);
		this.input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		
		this.toggleButton.setOnClickListener(new PasswordToggleClickListener(this));
	}
	
	
	/**
	 * Replaces any existing input filters with a single length limit.
	 */
	public void setMaxLength(int maxLength) {
		this.input.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(maxLength)
		});
	}
}
