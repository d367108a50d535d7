/*
 * Loads a bitmap in the background through AsyncImageView.Loader and keeps it in a field.
 * dispatchDraw then paints it before the children, so overlays stay on top. Each setImageUrl
 * clears the current bitmap and starts a new load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.LinearLayout;

/**
 * Photo from a path or URL drawn centre-cropped over the whole view; being a LinearLayout it can
 * also hold overlays such as a lock icon.
 */
public class BannerPhotoView extends LinearLayout {
	String url;
	Bitmap bitmap;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public BannerPhotoView(Context context, String url) {
		super(context);
		setImageUrl(url);
	}

	public void setImageUrl(final String url) {
		this.url = url;
		bitmap = null;
		invalidate();
		if (url == null || url.length() == 0)
			return;
		new AsyncImageView.Loader() {
			@Override
			protected void onPostExecute(Bitmap result) {
				// A result is kept only while its URL is still the current one, so a slower, older
				// load cannot replace a newer image.
				if (url.equals(BannerPhotoView.this.url)) {
					bitmap = result;
					invalidate();
				}
			}
		}.start(url);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (bitmap != null && w > 0 && h > 0) {
			int bw = bitmap.getWidth(), bh = bitmap.getHeight();
			Rect src;
			// Compares aspect ratios by cross-multiplying in long. For example, a 400x200 bitmap
			// in a 100x100 view: 40000 > 20000, so sw = 200 and src spans x 100..300.
			if ((long) bw * h > (long) bh * w) {
				int sw = bh * w / h;
				src = new Rect((bw - sw) / 2, 0, (bw + sw) / 2, bh);
			} else {
				int sh = bw * h / w;
				src = new Rect(0, (bh - sh) / 2, bw, (bh + sh) / 2);
			}
			canvas.drawBitmap(bitmap, src, new Rect(0, 0, w, h), paint);
		}
		super.dispatchDraw(canvas);
	}
}
