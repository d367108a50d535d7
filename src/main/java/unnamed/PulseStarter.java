/*
 * Posted by pulseChild to run 300 ms into a child's sequence; it starts the given 150 ms
 * scale-down from 1.03 to 1 on that child.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class PulseStarter implements Runnable {
    PulseStarter(ChildRevealAnimator owner, View view, Animation animation) {
        this.owner = owner;
        this.view = view;
        this.animation = animation;
    }

    final ChildRevealAnimator owner;
    final View view;
    final Animation animation;

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
