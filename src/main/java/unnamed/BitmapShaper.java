/*
 * Static helpers that turn a bitmap into a new shaped or cropped bitmap. The shaping methods draw
 * an anti-aliased rounded rectangle on a fresh ARGB_8888 canvas, then draw the source with SRC_IN,
 * so only pixels inside that mask survive and the corners stay transparent. The crop methods cut a
 * sub-rectangle with Bitmap.createBitmap and can recycle the source. cropToRatio compares aspect
 * ratios to pick cropHeight or cropWidth.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapShaper {

    /**
     * The output side is the shorter source side, and a corner radius of half that side turns the
     * rounded rectangle into a full circle. The source rectangle is centered horizontally and
     * starts at the top row, so a 300x200 source gives columns 50 to 250 and rows 0 to 200.
     */
    public static Bitmap circle(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int length = Math.min(w, h);
        Bitmap circleBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, length, length);
        c.drawRoundRect(rectF, length / 2, length / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final Rect srcRect = new Rect((w - length) / 2, 0, (w - length) / 2 + length, 0 + length);
        c.drawBitmap(source, srcRect, rectF, paint);
        return circleBitmap;
    }

    /**
     * Uses the same mask approach as circle, but the output is length by length and the corner
     * radius is the caller's round. The source square is chosen as in circle and scaled to fit.
     */
    public static Bitmap roundedSquare(Bitmap source, int length, float round) {
        int w = source.getWidth();
        int h = source.getHeight();
        int srcLength = Math.min(w, h);
        Bitmap circleBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, length, length);
        c.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final Rect srcRect = new Rect((w - srcLength) / 2, 0, (w - srcLength) / 2 + srcLength, 0 + srcLength);
        c.drawBitmap(source, srcRect, rectF, paint);
        return circleBitmap;
    }

    public static Bitmap roundedRect(Bitmap source, int width, int height, float round) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, width, height);
        c.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source is stretched into width by height, so its aspect ratio is not kept.
        final Rect srcRect = new Rect(0, 0, w, h);
        c.drawBitmap(source, srcRect, rectF, paint);
        return circleBitmap;
    }

    public static Bitmap centerSquare(Bitmap source, boolean autoRecycle) {
        Bitmap result;
        int w = source.getWidth();
        int h = source.getHeight();
        int size = Math.min(w, h);
        result = Bitmap.createBitmap(source, (w - size) / 2, (h - size) / 2, size, size);
        // createBitmap can return the source itself, so recycling is skipped in that case and the
        // returned bitmap stays usable.
        if (autoRecycle && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap decodeRounded(Context c, int drawableId, float ratio) {
        Bitmap source = BitmapFactory.decodeResource(c.getResources(), drawableId);
        return cropWidth(source, ratio);
    }

    public static Bitmap cropWidth(Bitmap source, float ratio) {
        return cropWidth(source, ratio, false);
    }

    public static Bitmap cropWidth(Bitmap source, float ratio, boolean autoRecycle) {
        Bitmap result;
        int w = source.getWidth();
        int h = source.getHeight();
        // ratio is width over height. A 400x300 source with ratio 1 gives newWidth 300 and a cut
        // starting at x 50, which keeps the middle. Clamping to w keeps the full width when the
        // ratio is wider than the source.
        int newWidth = (int) (h * ratio);
        newWidth = Math.min(newWidth, w);
        result = Bitmap.createBitmap(source, (w - newWidth) / 2, 0, newWidth, h);
        if (autoRecycle && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap cropHeight(Bitmap source, float ratio) {
        return cropHeight(source, ratio, false);
    }

    public static Bitmap cropHeight(Bitmap source, float ratio, boolean autoRecycle) {
        Bitmap result;
        int w = source.getWidth();
        int h = source.getHeight();
        // Keeps the top part of the image. A 400x300 source with ratio 2 gives newHeight 200,
        // taken from rows 0 to 200.
        int newHeight = (int) (w / ratio);
        newHeight = Math.min(newHeight, h);
        result = Bitmap.createBitmap(source, 0, 0, w, newHeight);
        if (autoRecycle && result != source) {
            source.recycle();
        }
        return result;
    }

    public static Bitmap cropToRatio(Bitmap source, float ratio) {
        Bitmap result = source;
        int w = source.getWidth();
        int h = source.getHeight();
        float desRatio = (float) w / h;
        // A target ratio wider than the current one means the image is too tall, so its height is
        // cut; otherwise its width is cut. Neither branch recycles the source.
        if (ratio > desRatio) {
            result = cropHeight(result, ratio);
        } else {
            result = cropWidth(result, ratio);
        }
        return result;
    }
}
