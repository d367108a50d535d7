/*
 * Builds VIP tab pages on demand: indexes 0, 1 and 2 become level pages 1, 2 and 3 from the
 * activity, and any other index yields null.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;

public class VipPagerAdapter extends TabPagerLayout.PageFactory {

    final BecomeVIPActivity activity;

    public VipPagerAdapter(BecomeVIPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View createPage(int index) {
        if (index == 0)
            return activity.buildLevelPage(1);
        else if (index == 1)
            return activity.buildLevelPage(2);
        else if (index == 2)
            return activity.buildLevelPage(3);

        return null;
    }
}
