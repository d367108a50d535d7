/*
 * ImageButton that remembers the visibility last set through setVisibility. getUserSetVisibility
 * returns that value even after setVisibilityInternal with false has changed what is shown.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class UserVisibilityImageButton extends ImageButton {

    public UserVisibilityImageButton(Context context) {
        this(context, null);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    /**
     * Passing isUser as false changes the visibility without updating the remembered value.
     */
    final void setVisibilityInternal(int visibility, boolean isUser) {
        super.setVisibility(visibility);

        if (isUser) {
            userVisibility = visibility;
        }
    }

    /**
     * Field initializers run after the super constructor returns, so this starts as the visibility
     * the button has when construction, including any XML attribute, is done.
     */
    private int userVisibility = getVisibility();

    public final int getUserSetVisibility() {
        return userVisibility;
    }
}
