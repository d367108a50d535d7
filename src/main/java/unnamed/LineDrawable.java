/*
 * Draws one horizontal line through the vertical middle of its bounds, as thick as the bounds are
 * tall, with optional left and right insets. onBoundsChange works out the end points and stroke
 * width, and draw only uses them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class LineDrawable extends Drawable
{
	float left;
	float centerY;
	float right;
	float anchorY;
	Paint paint;
	int leftInset;
	int rightInset;

	public LineDrawable(int leftInset)
	{
		// The one-argument form uses no right inset and a light grey color.
		this(leftInset, 0, Color.parseColor("#cccccc"));
	}

	public LineDrawable(int left, int right, int color)
	{
		leftInset = left;
		rightInset = right;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
	}

	@Override
	protected void onBoundsChange(Rect bounds)
	{
		left = bounds.left + leftInset;
		centerY = (bounds.top + bounds.bottom) / 2f;
		right = bounds.right - rightInset;
		anchorY = centerY;
		// The stroke width equals the bounds height, so the line centred on centerY fills the
		// bounds top to bottom; bounds from 10 to 12 give a 2 px line at y 11.
		paint.setStrokeWidth(bounds.height());
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawLine(left, centerY, right, anchorY, paint);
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
		return PixelFormat.TRANSLUCENT;
	}
}
