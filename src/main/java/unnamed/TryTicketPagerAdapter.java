/*
 * Page factory for the three try-ticket tabs. Creating a page builds the unused, used or expired
 * list for that position and stores it on the activity, and selecting a tab asks the activity to
 * load it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.tryticket.TryTicketListActivity;

public class TryTicketPagerAdapter extends TabPagerLayout.PageFactory
{
    final TryTicketListActivity activity;

    public TryTicketPagerAdapter(TryTicketListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View createPage(int position)
    {
        // The tab's loaded flag is cleared each time its page is rebuilt.
        activity.tabLoaded[position] = false;
        View view = null;

        if (position == 0)
        {
            activity.unusedList = activity.new UnusedTicketList(activity);
            // Only the unused list has scroll loading turned off.
            activity.unusedList.setScrollLoadEnabled(false);
            view = activity.unusedList;
        }
        else if (position == 1)
        {
            activity.usedList = activity.new UsedTicketList(activity);
            view = activity.usedList;
        }
        else if (position == 2)
        {
            activity.expiredList = activity.new ExpiredTicketList(activity);
            view = activity.expiredList;
        }

        // Positions other than 0, 1 and 2 return null.
        return view;
    }

    @Override
    public void onTabSelected(int position)
    {
        activity.loadTab(position);
    }
}
