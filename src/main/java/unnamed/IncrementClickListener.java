/*
 * Moves the owning activity forward one step by asking it to show the step after currentStep, for
 * example from 1 to 2.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;

public class IncrementClickListener implements View.OnClickListener {
    final FaYaoYueActivity activity;

    public IncrementClickListener(FaYaoYueActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // No upper bound is checked here; the higher step number goes straight to showStep.
        this.activity.showStep(this.activity.currentStep + 1);
    }
}
