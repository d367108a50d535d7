package unnamed;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * A page on ActivityBase.pageStack. ActivityBase puts it into a dimmed full-screen wrapper and
 * runs animateIn/animateOut; the back key and taps outside the page cancel it when allowed.
 */
public class AnimatedPopupView extends LinearLayout {

    public interface OnCancelListener {
        void onCancel(boolean byTouch);
    }

    public RelativeLayout wrapper;
    public boolean dismissable = true;
    boolean cancelOnBackKey = true;
    boolean cancelOnOutArea = true;
    OnCancelListener cancelListener;

    public AnimatedPopupView(ActivityBase activity) {
        super(activity);
        // Taps on the page itself must not reach the wrapper, which takes them as outside taps.
        setClickable(true);
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setCancelOnBackKey(boolean cancel) {
        cancelOnBackKey = cancel;
    }

    public void setCancelOnOutArea(boolean cancel) {
        cancelOnOutArea = cancel;
    }

    public boolean consumeBack() {
        return cancelOnBackKey;
    }

    public void onPageBack() {
        if (cancelListener != null) cancelListener.onCancel(false);
    }

    public boolean canPop() {
        return cancelOnOutArea;
    }

    public void onRemoved() {
        if (cancelListener != null) cancelListener.onCancel(true);
    }

    /** Dim alpha of the wrapper, 0..255; ActivityBase shifts it into the top byte of getBgColor(). */
    public int getBackgroundAlpha() {
        return 0x99;
    }

    /** RGB of the dim, with a zero alpha byte. */
    public int getBgColor() {
        return 0x333333;
    }

    /** Distance in dp the page slides up while fading in. */
    public int getVerticalOffset() {
        return 30;
    }

    /** Position of the page in the wrapper: centred, full width less 20 dp on each side. */
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(20);
        return lp;
    }

    // The wrapper adds the page without params: a page that set none gets createLayoutParams().
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        if (super.getLayoutParams() == null) setLayoutParams(createLayoutParams());
        return super.getLayoutParams();
    }

    public void animateIn(int duration, TimeInterpolator interpolator) {
        ViewAnimations.animateAlpha(0, 255, duration, interpolator, this);
        slide(DisplayUtil.dpToPx(getVerticalOffset()), 0, duration, interpolator);
    }

    public void animateOut(int duration, TimeInterpolator interpolator) {
        ViewAnimations.animateAlpha(255, 0, duration, interpolator, this);
        slide(0, DisplayUtil.dpToPx(getVerticalOffset()), duration, interpolator);
    }

    void slide(float from, float to, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
