package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class CloseClickListener5
    implements View.OnClickListener
{

    final AskHongBaoActivity activity;

    public CloseClickListener5(AskHongBaoActivity activity)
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
