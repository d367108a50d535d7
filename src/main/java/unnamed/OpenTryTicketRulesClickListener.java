/*
 * Click handler that opens the try-ticket rules screen through the openActivity helper of the
 * try-ticket list activity it was built with.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.tryticket.TryTicketListActivity;
import com.draberio.jianai360.activity.tryticket.TryTicketRulesActivity;

public class OpenTryTicketRulesClickListener implements View.OnClickListener
{
    final TryTicketListActivity activity;

    public OpenTryTicketRulesClickListener(TryTicketListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openActivity(TryTicketRulesActivity.class);
    }
}
