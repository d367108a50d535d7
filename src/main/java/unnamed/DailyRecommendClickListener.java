/*
 * Collects the uid of every user in DailyRecommendActivity's static recommendation array and
 * passes them to DailyRecommendMgr.DailyRecommendOK, showing a loading dialog first.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.DailyRecommendMgr;
import com.draberio.jianai360.activity.Main.findFate.DailyRecommendActivity;

public class DailyRecommendClickListener implements View.OnClickListener{

    final DailyRecommendActivity activity;
    public DailyRecommendClickListener(DailyRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids keep the array's order; an empty array still leads to a call with an empty uid
        // array.
        int uids[] = new int[DailyRecommendActivity.recommendUsers.length];
        for (int i = 0; i < DailyRecommendActivity.recommendUsers.length; i++) {
            uids[i] = DailyRecommendActivity.recommendUsers[i].uid;
        }

        // The loading dialog stays up until DailyRecommendOKResultEvent hides it.
        activity.showLoading();
        DailyRecommendMgr.DailyRecommendOK(uids);
    }
}
