/*
 * Posted by popInChild to run 600 ms into a child's sequence; it starts the final 100 ms
 * scale-down from 1.06 back to 1.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ScaleDownSecondStarter implements Runnable {
    ScaleDownSecondStarter(ChildRevealAnimator owner, View view, Animation animation) {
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
