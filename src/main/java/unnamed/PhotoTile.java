/*
 * A view that shows a placeholder background until it gets an image, then crops the image to its
 * own aspect ratio and uses it as the background. A click opens the photo-source panel. setReady
 * ends every load path and tells the ReadyCallback whether this was the first load or a reload.
 * The static helpers size tiles from the screen width for one to three tiles per row.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.draberio.jianai360.activity.ActivityBase;

public class PhotoTile extends View {
	public boolean loaded = false;
	public String path;
	boolean clickable;
	ActivityBase activity;
	public float width, height;
	
	/**
	 * Gap between tiles in dp, indexed by tiles per row minus one, so row must be 1 to 3.
	 */
	static final float[] DP_OFFSETS = new float[]{
		0, 6, 5.5f
	};
	
	public PhotoTile(ActivityBase activity, String path, boolean clickable) {
		// 800×800 is the target size used when a camera photo is compressed.
		this(activity, path, clickable, 2130837629, 800, 800);
	}
	
	public PhotoTile(ActivityBase activity, String path, boolean clickable, int idPlaceholder) {
		this(activity, path, clickable, idPlaceholder, 800, 800);
	}
	
	public PhotoTile(ActivityBase activity, String path, boolean clickable, int idPlaceholder, float width, float height) {
		super(activity);
		this.clickable = clickable;
		this.activity = activity;
		this.path = path;
		this.width = width;
		this.height = height;
		this.setBackgroundResource(idPlaceholder);
		// clickListener is set by a field initializer, which runs before this constructor body, so
		// it is already set here.
		this.setOnClickListener(this.clickListener);
	}
	
	public static class ReadyCallback {
		public void onLoaded() {}
		public void onReloaded() {}
	}
	
	public void setListener(ReadyCallback listener) {
		this.readyListener = listener;
	}
	ReadyCallback readyListener;
	
	void setReady(Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = BitmapUtil.decodeBitmapFile(this.path);
		}
		if (bitmap == null) {
			this.activity.showToast("加载图片错误");
			return;
		}
		// Before the first layout the size is 0, so it falls back to the layout params, or to the
		// parent's params when this view is MATCH_PARENT.
		int w = this.getWidth(), h = this.getHeight();
		if (w == 0 || h == 0) {
			w = this.getLayoutParams().width;
			h = this.getLayoutParams().height;
			if (w == ViewGroup.LayoutParams.MATCH_PARENT) {
				ViewGroup container = (ViewGroup) this.getParent();
				w = container.getLayoutParams().width;
				h = container.getLayoutParams().height;
			}
		}
		float targetClip = (float)w / h;
		float imageClip = (float)bitmap.getWidth() / bitmap.getHeight();
		// Example: a 1:1 target and a 4:3 photo give 1.0 < 1.33, so the width is cropped.
		if (targetClip > imageClip) {
			// 放大并裁高度
			bitmap = BitmapShaper.cropHeight(bitmap, targetClip, true);
			this.setBackground(new BitmapDrawable(bitmap));
		} else {
			// 放大并裁宽度
			bitmap = BitmapShaper.cropWidth(bitmap, targetClip, true);
			this.setBackground(new BitmapDrawable(bitmap));
		}
		// Non-clickable tiles stop responding once they have an image, so a loaded grid item
		// cannot reopen the panel.
		if (!clickable) {
			this.setOnClickListener(null);
			this.setClickable(false);
		}
		if (this.readyListener != null) {
			if (!this.loaded) {
				this.loaded = true;
				this.readyListener.onLoaded();
			} else {
				this.loaded = true;
				this.readyListener.onReloaded();
			}
		}
		
		this.loaded = true;
	}
	
	public boolean isLoaded() {
		return this.loaded;
	}
	
// 以下都是排版相关的静态方法。  =================================================================
	
	public static int calcItemWidth(ActivityBase context, int row) {
		int w = context.getScreenSize().x;
		// Screen width minus 24 dp of outer margin and the gaps, split evenly. For 3 per row the
		// gaps are 2 × 5.5 dp, so 35 dp is removed in total.
		return (w - DisplayUtil.dpToPx(24 + DP_OFFSETS[row - 1] * (row-1))) / row;
	}
	
	public static int calcItemGap(ActivityBase context, int row) {
		return DisplayUtil.dpToPx(DP_OFFSETS[row - 1]);
	}
	
	public static int calcItemPadding(ActivityBase context, int row) {
		return DisplayUtil.dpToPx(12 - DP_OFFSETS[row - 1])-2;
	}
	
	public static int getContainerLeftPadding() {
		return DisplayUtil.dpToPx(12);
	}
	
	
// 以下是选择图片相关的内容  =====================================================================
	
	PhotoSourcePanel dialog = null;
	
	OnClickListener clickListener = new PhotoClickListener (this);
}
