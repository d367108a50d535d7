/*
 * Draws a speech-bubble outline into a new ARGB bitmap: a grey box with an upward grey triangle
 * above it, then the same shapes in white inset by half a dp, so only a thin grey rim remains.
 * Every size arrives in dp and is converted to pixels before drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ArrowBitmapFactory {
	public static Bitmap createArrowBitmap(float widthInDp, float allHeightInDp, float arrowWidthInDp, float arrowHeightInDp, float arrowOffsetInDp) {
		int allWidth = DisplayUtil.dpToPx(widthInDp);
		int allHeight = DisplayUtil.dpToPx(allHeightInDp);
		int arrowWidth = DisplayUtil.dpToPx(arrowWidthInDp);
		int arrowHeight = DisplayUtil.dpToPx(arrowHeightInDp);
		int arrowOffset = DisplayUtil.dpToPx(arrowOffsetInDp);
		int borderWidth = DisplayUtil.dpToPx(0.5f);
		
		int boxHeight = allHeight - arrowHeight;
		Bitmap bitmap = Bitmap.createBitmap(allWidth, allHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#cccccc"));
		// The box starts at y = arrowHeight, leaving the strip above it to the triangle, whose
		// apex touches the top edge at x = arrowOffset + arrowWidth / 2 (integer division, so an
		// odd width rounds down).
		canvas.drawRect(new RectF(0, arrowHeight, allWidth, allHeight), paint);
		Path triangle = new Path();
		triangle.moveTo(arrowOffset, arrowHeight);
		triangle.lineTo(arrowOffset + arrowWidth, arrowHeight);
		triangle.lineTo(arrowOffset + arrowWidth / 2, 0);
		triangle.close();
		
		canvas.drawPath(triangle, paint);
		
		// The white triangle reaches down to arrowHeight + borderWidth and covers the box's grey
		// top edge under the arrow, so the outline stays open where the arrow joins the box.
		paint.setColor(Color.WHITE);
		canvas.drawRect(new RectF(borderWidth, arrowHeight + borderWidth, allWidth - borderWidth, allHeight - borderWidth), paint);
		Path triangle2 = new Path();
		triangle2.moveTo(arrowOffset, arrowHeight + borderWidth);
		triangle2.lineTo(arrowOffset + arrowWidth, arrowHeight + borderWidth);
		triangle2.lineTo(arrowOffset + arrowWidth / 2, borderWidth);
		triangle2.close();
		canvas.drawPath(triangle2, paint);
		
		return bitmap;
	}
	
}
