package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

/** Chat bubble whose children (a photo, a map) are cut to the shape of the bubble drawable. */
public class BubbleLayout extends LinearLayout {
	final Drawable shape;
	final Paint maskPaint = new Paint();

	public BubbleLayout(Context context, int shapeResId) {
		super(context);
		shape = context.getResources().getDrawable(shapeResId);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.dispatchDraw(canvas);
		// Drawn through DST_IN, the bubble keeps the children only where it is opaque.
		canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
		shape.setBounds(0, 0, getWidth(), getHeight());
		shape.draw(canvas);
		canvas.restoreToCount(saved);
	}
}
