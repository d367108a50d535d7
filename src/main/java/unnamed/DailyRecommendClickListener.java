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
        // Copies the uids of the current recommendUsers in order. An empty array sends an empty
        // list.
        int uids[] = new int[DailyRecommendActivity.recommendUsers.length];
        for (int i = 0; i < DailyRecommendActivity.recommendUsers.length; i++) {
            uids[i] = DailyRecommendActivity.recommendUsers[i].uid;
        }

        // uids are fixed before refreshList(), so the report covers the users shown at click time
        // even if the list changes.
        activity.refreshList();
        DailyRecommendMgr.DailyRecommendOK(uids);
    }
}
