/*
 * Thin LinearLayout subclass that passes the three-argument constructor through. It also adds a
 * layout params class built from a width and a height alone.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout base of ForegroundLinearLayout; its SizedLayoutParams are plain LinearLayout
 * child params.
 */
public class ForegroundBaseLayout extends LinearLayout {
    public ForegroundBaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class SizedLayoutParams extends LinearLayout.LayoutParams {
        public SizedLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
