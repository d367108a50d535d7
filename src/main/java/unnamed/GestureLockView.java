/*
 * 3x3 pad that collects node indices 0-8 in the order the finger comes within half a node of their
 * centres. It draws lines between them, plus a trailing line to the finger while drawing. Call
 * setNodeImages before initNodes, which decodes and scales the bitmaps; until then onDraw draws
 * lines only. On lift the indices become digits for the listener. The pattern stays shown, in
 * error colours through setErrorState, until the next touch clears it and reports a reset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 3x3 gesture pattern pad. A drawn pattern is reported as the digits 1-9 of the nodes in the
 * order they were joined; the next touch clears it.
 */
public class GestureLockView extends View {
	public interface PatternListener {
		void onPatternComplete(String pattern);

		void onPatternReset();
	}

	// normal, touched while drawing, error, drawn and done
	int[] imageIds;
	Bitmap[] images;
	int nodeSize;
	final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int lineColor, errorLineColor;
	/**
	 * Indices 0-8 in joining order; hitNode adds each node at most once.
	 */
	final ArrayList<Integer> selected = new ArrayList<Integer>();
	boolean drawing, errorState;
	float touchX, touchY;
	PatternListener callBack;

	public GestureLockView(Context context) {
		super(context);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setNodeImages(int normal, int touched, int error, int done, int size) {
		imageIds = new int[] {normal, touched, error, done};
		nodeSize = size;
	}

	public void setLineStyle(int color, int errorColor, int width) {
		lineColor = color;
		errorLineColor = errorColor;
		linePaint.setStrokeWidth(width);
	}

	/** Loads the node images at the node size; call after setNodeImages. */
	public void initNodes() {
		images = new Bitmap[imageIds.length];
		for (int i = 0; i < images.length; i++)
			images[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), imageIds[i]), nodeSize, nodeSize, true);
	}

	public void setCallBack(PatternListener callBack) {
		this.callBack = callBack;
	}

	public void setErrorState(boolean error) {
		errorState = error;
		invalidate();
	}

	public void clearPattern() {
		selected.clear();
		drawing = false;
		errorState = false;
		invalidate();
	}

	float nodeX(int index) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		// Columns sit at 1/6, 3/6 and 5/6 of the inner width. For example, with inner width 600,
		// index 4 is in column 1, giving 600*3/6 = 300.
		return getPaddingLeft() + w * (index % 3 * 2 + 1) / 6f;
	}

	float nodeY(int index) {
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Rows use the same 1/6, 3/6, 5/6 split, and index/3 selects the row.
		return getPaddingTop() + h * (index / 3 * 2 + 1) / 6f;
	}

	void hitNode(float x, float y) {
		for (int i = 0; i < 9; i++) {
			// Only nodes near the sampled touch point join, so a fast move across a middle node
			// between two samples does not add it.
			if (!selected.contains(i) && Math.hypot(x - nodeX(i), y - nodeY(i)) < nodeSize / 2f)
				selected.add(i);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch on a finished pattern wipes it and tells the listener before the new pattern
			// starts.
			if (!selected.isEmpty()) {
				clearPattern();
				if (callBack != null)
					callBack.onPatternReset();
			}
			drawing = true;
			hitNode(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			hitNode(touchX, touchY);
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel drops the pattern without reporting anything to the listener.
			selected.clear();
			drawing = false;
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			if (!selected.isEmpty() && callBack != null) {
				StringBuilder pattern = new StringBuilder();
				for (int i : selected)
					pattern.append(i + 1);
				callBack.onPatternComplete(pattern.toString());
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		linePaint.setColor(errorState ? errorLineColor : lineColor);
		for (int i = 1; i < selected.size(); i++)
			canvas.drawLine(nodeX(selected.get(i - 1)), nodeY(selected.get(i - 1)), nodeX(selected.get(i)), nodeY(selected.get(i)), linePaint);
		if (drawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
		}
		if (images == null)
			return;
		for (int i = 0; i < 9; i++) {
			// An unselected node uses the normal image. A selected one shows the error image in
			// error state, the touched image while drawing, and otherwise the done image.
			Bitmap image = !selected.contains(i) ? images[0] : errorState ? images[2] : drawing ? images[1] : images[3];
			canvas.drawBitmap(image, nodeX(i) - nodeSize / 2f, nodeY(i) - nodeSize / 2f, null);
		}
	}
}
