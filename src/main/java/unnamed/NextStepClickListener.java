/*
 * Advances the ask-hongbao activity one step.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class NextStepClickListener
    implements View.OnClickListener
{

    final AskHongBaoActivity activity;

    public NextStepClickListener(AskHongBaoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The new step is derived from currentStep; from step 2 this asks showStep for 3.
        activity.showStep(activity.currentStep + 1);
    }

}
