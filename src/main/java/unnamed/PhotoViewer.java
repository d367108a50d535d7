package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-size photo from a path or URL, fitted to the view; a tap on the picture or beside it goes
 * to the PhotoTapListener.
 */
public class PhotoViewer extends AsyncImageView {
	public interface PhotoTapListener {
		/** x and y are the tap position within the picture, from 0 to 1. */
		void onPhotoTap(View view, float x, float y);

		void onOutsidePhotoTap();
	}

	PhotoTapListener tapListener;

	public PhotoViewer(Context context, String url) {
		super(context, url);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void setOnPhotoTapListener(PhotoTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (tapListener != null && event.getAction() == MotionEvent.ACTION_UP) {
			Drawable d = getDrawable();
			RectF rect = new RectF();
			if (d != null) {
				rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				getImageMatrix().mapRect(rect);
				rect.offset(getPaddingLeft(), getPaddingTop());
			}
			if (rect.contains(event.getX(), event.getY()))
				tapListener.onPhotoTap(this, (event.getX() - rect.left) / rect.width(), (event.getY() - rect.top) / rect.height());
			else
				tapListener.onOutsidePhotoTap();
		}
		return true;
	}
}
