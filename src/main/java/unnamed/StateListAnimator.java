/*
 * Plays one animator per matched view state. Entries are checked in the order added, the first
 * whose spec matches wins, and a switch to a different entry cancels the running animator before
 * starting the new one. No match stops the animation and leaves nothing running, and a repeat of
 * the same match does not restart it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

final class StateListAnimator {
	final static class StateAnimation {
		final int[] stateSet;
		final ValueAnimator animator;

		StateAnimation(int[] stateSet, ValueAnimator animator) {
			this.stateSet = stateSet;
			this.animator = animator;
		}
	}

	private final ArrayList<StateAnimation> states = new ArrayList<StateAnimation>();
	private StateAnimation current = null;
	ValueAnimator running = null;

	public void addState(int[] specs, ValueAnimator animator) {
		StateAnimation stateAnimation = new StateAnimation(specs, animator);
		// Each animator gets the shared listener when it is added.
		animator.addListener(animatorListener);
		states.add(stateAnimation);
	}

	void setState(int[] state) {
		StateAnimation match = null;
		final int count = states.size();
		int i = 0;
		for (; i < count; i++) {
			final StateAnimation next = states.get(i);
			if (StateSet.stateSetMatches(next.stateSet, state)) {
				match = next;
				break;
			}
		}

		if (match != current) {
			if (current != null) {
				stopAnimation();
			}
			current = match;
			if (match != null) {
				startAnimation(match);
			}
		}
	}

	private void startAnimation(StateAnimation animationTuple) {
		running = animationTuple.animator;
		running.start();
	}

	private void stopAnimation() {
		if (running != null) {
			running.cancel();
			running = null;
		}
	}

	private final Animator.AnimatorListener animatorListener = new StateAnimatorListener(this);

	/**
	 * Unlike cancel, end jumps the animator to its final value before clearing it.
	 */
	public void endAnimation() {
		if (running != null) {
			running.end();
			running = null;
		}
	}
}
