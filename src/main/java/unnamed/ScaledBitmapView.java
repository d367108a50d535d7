/*
 * Shows a resource bitmap as the view's background and computes a display size that keeps the
 * bitmap's aspect ratio. Callers read that size through getViewWidth and getViewHeight for their
 * layout params, since the background stretches to whatever size the view is laid out at.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 缩放Bitmap显示的View
 */
public class ScaledBitmapView extends View {

    int viewWidth = 0;
    int viewHeight = 0;

    /**
     * 缩放到指定的宽度
     */
    public ScaledBitmapView(Context context, int width, int resID) {
        super(context);
        viewWidth = width;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
        // Integer arithmetic: width 300 with a 600x400 bitmap gives height 200.
        viewHeight = viewWidth * bitmap.getHeight() / bitmap.getWidth();
        BitmapDrawable background = new BitmapDrawable(bitmap);
        setBackgroundDrawable(background);
    }

    public ScaledBitmapView(Context context) {
        super(context);
    }

    /**
     * 缩放到不超过指定的宽高
     */
    public ScaledBitmapView(Context context, int maxWidth, int maxHeight, int resID) {
        super(context);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
        fitToBounds(bitmap, maxWidth, maxHeight);
    }

    void fitToBounds(Bitmap bitmap, int maxWidth, int maxHeight) {
        // True when the bitmap is relatively taller than the box, which makes height the limiting
        // side. A 100x200 bitmap in 300x300 gives 60000 > 30000, so height 300 and width 150.
        boolean scalingByWidth = bitmap.getHeight() * maxWidth > bitmap.getWidth() * maxHeight;
        if (scalingByWidth) {
            viewHeight = maxHeight;
            viewWidth = viewHeight * bitmap.getWidth() / bitmap.getHeight();
        } else {
            viewWidth = maxWidth;
            viewHeight = viewWidth * bitmap.getHeight() / bitmap.getWidth();
        }
        BitmapDrawable background = new BitmapDrawable(bitmap);
        setBackgroundDrawable(background);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
