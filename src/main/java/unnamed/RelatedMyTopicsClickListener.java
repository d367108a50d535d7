/*
 * Opens the topics page from the related-to-me activity, clearing no unread count.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.MyTopicsActivity;
import com.draberio.jianai360.activity.msg.RelatedToMeActivity;

public class RelatedMyTopicsClickListener implements View.OnClickListener {
    final RelatedToMeActivity activity;

    public RelatedMyTopicsClickListener(RelatedToMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(MyTopicsActivity.class);
    }
}
