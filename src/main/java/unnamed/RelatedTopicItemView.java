/*
 * Topic row for topics the user is related to through comments. Below the base header and content,
 * its action bar holds a type icon, a divider, a reply button, the counters and a new-comment
 * marker. bind shows the inner topic through the base class and then uses the related item's isNew
 * flag to show either the counters or the marker. It hides both when the topic is deleted.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.activity.ActivityBase;

// 相关话题
public class RelatedTopicItemView extends TopicItemView {

    /**
     * The related item for the current binding, which RelatedReplyClickListener reads on click.
     */
    TopicRelatedItem item2;
    LinearLayout counterLayout;
    RelativeLayout newReplyLayout;

    public RelatedTopicItemView(ActivityBase activity) {
        super(activity, false);
    }

    public void bind(TopicRelatedItem item2) {
        super.bind(item2.topic);
        // Set after super.bind, because the base class only receives the inner topic.
        this.item2 = item2;

        if (item2.topic.state == 1) {
            counterLayout.setVisibility(View.GONE);
            newReplyLayout.setVisibility(View.GONE);
        } else {
            // The counters and the new-comment marker each take weight-1 space, and exactly one of
            // them shows for a topic that is not deleted.
            counterLayout.setVisibility(item2.isNew ? View.GONE : View.VISIBLE);
            newReplyLayout.setVisibility(item2.isNew ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initExtra() {
        actionBar.addView(createTypeIcon());

        View vline = new View(activity);
        vline.setBackgroundColor(Color.parseColor("#cccccc"));
        LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(12));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(8);
        actionBar.addView(vline, lp);

        View replyView = new View(activity);
        replyView.setBackgroundResource(2130838107);
        // Wraps the reply icon in a 60dp hit area that is centered on the icon.
        ActionButtonWrapper replyWrapper = ActionButtonWrapper.wrap(replyView, 60, Gravity.CENTER);
        replyWrapper.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#3f000000")));
        replyWrapper.setOnClickListener(new RelatedReplyClickListener(this));
        actionBar.addView(replyWrapper, new LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(35)));

        counterLayout = createCounters();
        actionBar.addView(counterLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        newReplyLayout = new RelativeLayout(activity);

        View newDot = new View(activity);
        newDot.setBackgroundResource(2130837911);
        RelativeLayout.LayoutParams newDotParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(18.5f), DisplayUtil.dpToPx(7.5f));
        newDotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // The id is needed so the text can be placed LEFT_OF the dot, and 101 only has to be
        // unique among newReplyLayout's children.
        newDot.setId(101);

        TextView newReplyText = TextStyles.createTextView(activity, 22, "有新评论");
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.LEFT_OF, newDot.getId());

        newReplyLayout.addView(newDot, newDotParams);
        newReplyLayout.addView(newReplyText, textParams);

        // Zero width with weight 1 and 20dp height, mirroring the counters' slot that it replaces
        // while it is visible.
        actionBar.addView(newReplyLayout, new LayoutParams(0, DisplayUtil.dpToPx(20), 1));
    }
}
