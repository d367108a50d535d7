/*
 * A topic item view for list pages. The false flag is passed to TopicItemView, and the action bar
 * is filled with a type icon followed by the counters row.
 */
package unnamed;

import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class TopicListPage extends TopicItemView {

    public TopicListPage(ActivityBase _act) {
        super(_act, false);
    }

    @Override
    protected void initExtra() {
        actionBar.addView(createTypeIcon());

        LinearLayout counters = createCounters();
        // Weight 1 with zero width lets the counters take all action bar width left after the type
        // icon.
        actionBar.addView(counters, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
