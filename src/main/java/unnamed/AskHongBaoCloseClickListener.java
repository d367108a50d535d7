/*
 * Click listener holding the AskHongBaoActivity it was built with; a tap on the bound view
 * finishes that activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class AskHongBaoCloseClickListener
    implements View.OnClickListener
{

    final AskHongBaoActivity activity;

    public AskHongBaoCloseClickListener(AskHongBaoActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes the activity directly, with no confirmation.
     */
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
