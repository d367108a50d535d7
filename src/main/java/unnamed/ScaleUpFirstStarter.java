/*
 * Posted by popInChild to run 300 ms into a child's sequence; it starts the first 100 ms scale-up
 * from 1 to 1.06.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ScaleUpFirstStarter implements Runnable {
    ScaleUpFirstStarter(ChildRevealAnimator owner, View view, Animation animation) {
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
