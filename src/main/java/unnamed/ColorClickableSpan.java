/*
 * Abstract clickable span that paints its text in one of two colors, picked by a pressed flag, and
 * leaves click handling to subclasses.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {

    /**
     * Only stores the flag; the other color appears the next time the text is drawn.
     */
    public void setPressed(boolean pressed) {
        mPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Super is not called, so the default link color and underline are not applied.
        textPaint.setColor(mPressed ? mPressedColor : mNormalColor);
    }

    public ColorClickableSpan(int normalColor, int pressedColor) {
        this.mNormalColor = normalColor;
        this.mPressedColor = pressedColor;
    }

    private int mNormalColor = 0;
    private int mPressedColor = 0;
    private boolean mPressed = false;
}
