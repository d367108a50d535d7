package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

final class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final int color;

    BackgroundColorListener(View view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // animated value is the alpha byte put in front of the RGB color
        int alpha = (Integer) animator.getAnimatedValue();
        // The sum gives the intended ARGB only when color's top byte is zero; e.g. alpha 128 with
        // 0x336699 gives 0x80336699.
        view.setBackgroundColor((alpha << 24) + color);
    }
}
