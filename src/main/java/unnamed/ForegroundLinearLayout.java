/*
 * Layout that paints one foreground drawable over its children. setForeground stores the drawable,
 * makes this view its callback and syncs its state, and draw() paints it after the children.
 * Bounds are computed lazily: onLayout and onSizeChanged set boundsDirty, and the next draw
 * recomputes them with Gravity.apply and clears the flag. State changes, hotspot moves and
 * jump-to-state calls are forwarded to the drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends ForegroundBaseLayout {
    private Drawable foreground;
    /**
     * Scratch rectangles reused by draw: selfBounds holds the area the drawable is placed in, and
     * overlayBounds receives the result of Gravity.apply.
     */
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    private int foregroundGravity = Gravity.FILL;
    /**
     * When true the foreground is placed within the whole view, (0,0,w,h); when false it is kept
     * inside the padding.
     */
    protected boolean foregroundInsidePadding = true;
    boolean boundsDirty = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read against defStyle, and the array is recycled at the end of this
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundLinearLayout, defStyle, 0);
        this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }
        this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override // android.view.View
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override // android.view.View
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundGravity != foregroundGravity) {
            // If the argument sets no bit of the first mask, a default is ORed in, and the second
            // check does the same for the other mask, so both masked parts end up non-zero.
            if ((8388615 & foregroundGravity) == 0) {
                foregroundGravity |= 8388611;
            }
            if ((foregroundGravity & 112) == 0) {
                foregroundGravity |= 48;
            }
            this.foregroundGravity = foregroundGravity;
            if (this.foregroundGravity == 119 && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }
            requestLayout();
        }
    }

    @Override // android.view.View, android.graphics.drawable.Drawable.Callback
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the foreground here lets this view accept the invalidation and scheduling
        // requests that it sends through the callback set in setForeground.
        return super.verifyDrawable(who) || who == this.foreground;
    }

    @Override // android.view.View
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override // android.view.View
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override // android.view.View
    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable is detached and its pending runnables are unscheduled, so it
                // can no longer redraw or post work on this view.
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // The framework may skip this view's draw() while willNotDraw is set, so the flag
                // is cleared while a foreground exists and set again when it is removed.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == 119) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override // android.view.View
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // ORing keeps a pending recompute from being lost to a later layout pass that reports no
        // change.
        this.boundsDirty |= changed;
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.boundsDirty = true;
    }

    @Override // android.view.View
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable foreground = this.foreground;
        if (foreground != null) {
            Drawable drawable = foreground;
            if (this.boundsDirty) {
                this.boundsDirty = false;
                Rect selfBounds = this.selfBounds;
                Rect overlayBounds = this.overlayBounds;
                int w = getRight() - getLeft();
                int h = getBottom() - getTop();
                // Example: with w=200, h=100 and padding 10 on every side, the area is
                // (0,0,200,100) when the flag is true and (10,10,190,90) when it is false.
                if (this.foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
                }
                // Places the drawable's intrinsic size inside selfBounds according to the gravity;
                // for example, Gravity.CENTER with a 40x40 drawable in (0,0,200,100) gives
                // (80,30,120,70).
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), selfBounds, overlayBounds);
                drawable.setBounds(overlayBounds);
            }
            drawable.draw(canvas);
        }
    }

    @Override // android.view.View
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable foreground = this.foreground;
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }
}
