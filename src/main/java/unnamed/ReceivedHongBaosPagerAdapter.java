/*
 * Builds the two pages of the hongbao tabs and stores each one in the matching activity field.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;

public class ReceivedHongBaosPagerAdapter extends TabPagerLayout.PageFactory {

    final MyHongBaosActivity activity;

    public ReceivedHongBaosPagerAdapter(MyHongBaosActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createPage(int position) {
        // Position 0 gives the received list and 1 gives the mine list. Any other position yields
        // null.
        if (position == 0) {
            activity.receivedAdapter = activity.new ReceivedAdapter();
            return activity.receivedAdapter;
        } else if (position == 1) {
            activity.mineAdapter = activity.new MineAdapter();
            return activity.mineAdapter;
        } else {
            return null;
        }
    }
}
