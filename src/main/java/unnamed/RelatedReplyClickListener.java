/*
 * Reply-button handler for RelatedTopicItemView. It casts the row's activity to MyTopicsActivity,
 * so the row must live there, and it unobserves the row's bound item.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.msg.MyTopicsActivity;

class RelatedReplyClickListener implements View.OnClickListener {
    final RelatedTopicItemView view;

    RelatedReplyClickListener(RelatedTopicItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((MyTopicsActivity) view.activity).unobserveTopic(view.item2);
    }
}
