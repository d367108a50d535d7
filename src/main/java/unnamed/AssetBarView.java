/*
 * Shows a white bar of four equally wide, tappable cells. Each cell has an orange value above a
 * small title, and the values come from four counts on UserMgr.currentUser. The constructor builds
 * the cells and fills them once. Callers must call refreshCounts again after those counts change,
 * because nothing here watches them.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class AssetBarView extends LinearLayout {
	
	AssetItemView couponItem;
	AssetItemView goldItem;
	AssetItemView propItem;
	AssetItemView guardItem;
	
	LayoutParams dividerParams = new LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(32.0f));
	
	public AssetBarView(ActivityBase context) {
		super(context);
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		
		couponItem = new AssetItemView(context, "点券");
		goldItem = new AssetItemView(context, "金币");
		propItem = new AssetItemView(context, "道具");
		guardItem = new AssetItemView(context, "守护");
		
		// Width 0 with weight 1 splits the bar's width evenly among the four 70dp-tall cells; all
		// four share this one params object.
		LayoutParams weightP = new LayoutParams(0, DisplayUtil.dpToPx(70.0f), 1.0f);
		addView(couponItem, weightP);
		addView(goldItem, weightP);
		addView(propItem, weightP);
		addView(guardItem, weightP);
		
		// Fills the cells right away; with no current user they keep their initial "0".
		refreshCounts();
	}
	
	/**
	 * Does nothing while UserMgr.currentUser is null, so the values shown last stay on screen.
	 */
	public void refreshCounts() {
		if(UserMgr.currentUser != null) {
			couponItem.setValue(UserMgr.currentUser.QuanStr());
			goldItem.setValue(UserMgr.currentUser.GoldStr());
			propItem.setValue("" + UserMgr.currentUser.daoJuCount);
			guardItem.setValue("" + UserMgr.currentUser.shouHuCount);
		}
	}
	
	/**
	 * A vertical cell with the value text on top and the title 6dp below, both centered; a tap
	 * goes to AssetItemClickListener, which is given this cell, the outer bar and the title.
	 */
	class AssetItemView extends LinearLayout {
		TextView valueView;
		
		public AssetItemView(ActivityBase context, String title) {
			super(context);
			this.setOrientation(VERTICAL);
			this.setGravity(Gravity.CENTER);
			
			valueView = new TextView(context);
			valueView.setText("0");
			valueView.setTextColor(Color.parseColor("#ff9000"));
			valueView.setTextSize(16.0f);
			setBackground(DisplayUtil.createColorStateDrawable(Color.WHITE, Color.parseColor("#cccccc")));
			
			TextView titleView = TextStyles.createTextView(context, 12, title);
			
			LayoutParams labelP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			addView(valueView, labelP);
			
			labelP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			labelP.topMargin = DisplayUtil.dpToPx(6.0f);
			addView(titleView, labelP);
		
			this.setOnClickListener(new AssetItemClickListener(this, AssetBarView.this, title,  context));
		}
		
		public void setValue(String value) {
			valueView.setText(value);
		}
		
	}
	
}
