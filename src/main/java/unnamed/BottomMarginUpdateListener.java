/*
 * Drives a view's bottom margin from an animator, treating each animated integer as dp and
 * converting it to pixels on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class BottomMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    BottomMarginUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int bottomMargin = (Integer) animator.getAnimatedValue();
        // The cast requires the view's layout params to be MarginLayoutParams, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.bottomMargin = DisplayUtil.dpToPx(bottomMargin);
        // Setting the params again makes the view request layout, so the new margin takes effect.
        view.setLayoutParams(lp);
    }
}
