/*
 * Draws a stroked outline of a box whose top edge has an upward notch near its right end, like a
 * speech-bubble arrow. The constructor converts the dp sizes to pixels and sets up a stroke-only
 * paint. onBoundsChange rebuilds the path for each new size, and draw only strokes that cached
 * path, so bounds must be set before anything is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable
{
	float left;
	float centerY;
	float right;
	float anchorY;
	
	int arrowWidth;
	int arrowHeight;
	int rightInset;
	int strokeWidth;
	Paint paint;
	Path path = new Path();
	
	public ArrowDrawable(float arrowWidth, float arrowHeight, float rightInset, int color, float strokeWidth)
	{
		this.arrowWidth = DisplayUtil.dpToPx(arrowWidth);
		this.arrowHeight = DisplayUtil.dpToPx(arrowHeight);
		this.rightInset = DisplayUtil.dpToPx(rightInset);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DisplayUtil.dpToPx(strokeWidth));
		this.strokeWidth = DisplayUtil.dpToPx(strokeWidth);
	}

	@Override
	protected void onBoundsChange(Rect bounds)
	{
		left = bounds.left;
		centerY = (bounds.top + bounds.bottom) / 2f;
		right = bounds.right;
		anchorY = centerY;
		
		// Half the stroke, rounded up (a 3 px stroke gives 2), is inset on every side so the line,
		// which is drawn centred on the path, is not clipped at the bounds.
		int smallPadding = (strokeWidth + 1) / 2;
		bounds.left += smallPadding;
		bounds.right -= smallPadding;
		bounds.bottom -= smallPadding;
		bounds.top += smallPadding;
		
		path.reset();
		// The path runs along the body top, up to the tip halfway across the notch, back down at
		// rightInset from the right, on to the right edge and around the bottom; the body top sits
		// arrowHeight below the bounds top.
		path.moveTo(bounds.left, bounds.top + arrowHeight);
		path.lineTo(bounds.right - arrowWidth - rightInset, bounds.top + arrowHeight);
		path.lineTo(bounds.right - arrowWidth / 2 - rightInset, bounds.top);
		path.lineTo(bounds.right - rightInset, bounds.top + arrowHeight);
		path.lineTo(bounds.right, bounds.top + arrowHeight);
		path.lineTo(bounds.right, bounds.bottom);
		path.lineTo(bounds.left, bounds.bottom);
		path.close();
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		// Reported translucent because only the outline is painted and the rest stays see-through.
		return PixelFormat.TRANSLUCENT;
	}
}
