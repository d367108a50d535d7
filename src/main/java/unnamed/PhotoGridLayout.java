/*
 * Grid of square photo tiles, at most maxCount of them: loaded tiles first, then at most one empty
 * adder tile. Loading a tile adds its delete button and a new adder through ItemReadyCallback.
 * Removing a tile deletes it and restores the adder if the grid was full, and both paths report
 * the count to the optional listener. getFilledCount and getPhotoPaths depend on this
 * loaded-then-adder order.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class PhotoGridLayout extends FormLayout {
	ActivityBase activity;
	int maxCount;
	FormLayoutParams tileParams;
	OnCountChangedListener listener = null;
	
	int nextIndex = 0;
	
	public PhotoGridLayout(ActivityBase activity, int maxCount, int paddingTopDp, int paddingBottomDp) {
		super(activity);
		this.activity = activity;
		this.maxCount = maxCount;
		
		this.setBackgroundColor(0xffffffff);
		
		this.setPadding(PhotoTile.getContainerLeftPadding(), DisplayUtil.dpToPx(paddingTopDp),
				PhotoTile.calcItemPadding(activity, 3), DisplayUtil.dpToPx(paddingBottomDp) - PhotoTile.calcItemPadding(activity, 3));
		
		// Square tiles sized so three fit per row, with the three-per-row gap as right and bottom
		// margin.
		this.tileParams = new FormLayoutParams(
				PhotoTile.calcItemWidth(activity, 3), PhotoTile.calcItemWidth(activity, 3));
		this.tileParams.rightMargin
		= this.tileParams.bottomMargin
		= PhotoTile.calcItemGap(activity, 3);
		
		this.addAdderIfNeeded();
	}
	

	
	public interface OnCountChangedListener {
		void onCountChanged(int count);
	}
	
	public void setListener(OnCountChangedListener listener) {
		this.listener = listener;
	}
	
// 增加/移除有关  ==========================
	
	class PhotoItem2 extends RelativeLayout {
		String path;
		PhotoTile photo;
		View deleteButton;
		
		PhotoItem2(ActivityBase context, String path) {
			super(context);
			this.path = path;
			this.photo = new PhotoTile(context, path, false);
			this.addView(this.photo, new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			this.photo.setListener(new ItemReadyCallback(this, PhotoGridLayout.this, context));
		}
	}
	
	
	
	
	void addAdderIfNeeded() {
		// An adder is added only below maxCount and only when no unloaded tile exists, so the grid
		// never holds two empty tiles.
		if (this.getChildCount() < this.maxCount && getFilledCount() == getChildCount()) {
			PhotoItem2 adder = new PhotoItem2(
					this.activity, ActivityBase.tempDir + "/photo_adder_" + (nextIndex ++) + ".jpg");
			this.addView(adder, this.tileParams);
			adder.setOnClickListener(new AddClickListener(this));
		}
	}
	
	
	void onAddClick() {
	}

	

	void onItemAdded(PhotoItem2 item) {
		this.addAdderIfNeeded();
		if (listener != null) {
			this.listener.onCountChanged(this.getFilledCount());
		}
	}
	void onItemRemoved(PhotoItem2 item) {
		this.removeView(item);
		// Exactly maxCount - 1 children after removal means the grid was full with no adder, so
		// one is added back. Example with maxCount 9: 9 loaded, one removed, 8 left, adder added.
		if (this.getChildCount() == this.maxCount - 1)
			this.addAdderIfNeeded();
		if (this.listener != null)
			this.listener.onCountChanged(this.getChildCount() - 1);
	}
	
	public String[] getPhotoPaths() {
		int n = this.getFilledCount();
		String[] r = new String[n];
		for (int i = 0; i < n; i++) {
			r[i] = ((PhotoItem2)this.getChildAt(i)).path;
		}
		return r;
	}
	
	public int getFilledCount() {
		int n = this.getChildCount();
		int i = 0;
		for (; i < n; i++) {
			PhotoItem2 item = (PhotoItem2)this.getChildAt(i);
			// Stops at the first unloaded tile, so the result counts only the leading loaded
			// tiles.
			if (!item.photo.isLoaded()) {
				break;
			}
		}
		return i;
	}
	
	PhotoTile getFirstPhoto() {
		return ((PhotoItem2)this.getChildAt(0)).photo;
	}
}
