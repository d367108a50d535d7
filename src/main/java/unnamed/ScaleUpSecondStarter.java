/*
 * Posted by popInChild to run 500 ms into a child's sequence; it starts the second scale-up,
 * reusing the same Animation object as the first.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ScaleUpSecondStarter implements Runnable {
    ScaleUpSecondStarter(ChildRevealAnimator owner, View view, Animation animation) {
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
