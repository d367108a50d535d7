package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class TopicRelatedItemView extends LinearLayout {
    LinearLayout topicCard;
    TextView timeView;
    TextView commentView;
    TextView summaryView;
    TextView deletedLabel;
    TextView topicContentView;
    View topicIcon;
    /**
     * Null until the first bindItem. The click listeners built in the constructor read it only
     * when clicked, so they act on whatever item was bound last.
     */
    TopicRelatedItem topicItem;

    public TopicRelatedItemView(final ActivityBase context) {
        super(context);
        LinearLayout.LayoutParams params;

        setOrientation(LinearLayout.VERTICAL);

        // topHead
        LinearLayout topHead = new LinearLayout(context);
        topHead.setOrientation(HORIZONTAL);
        topHead.setGravity(Gravity.CENTER_VERTICAL);
        topHead.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        // Fixed 52dp height with 12dp horizontal padding; the controls inside are centred
        // vertically.
        addView(topHead, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(52)));

        // 操作按钮的容器
        LinearLayout controlPanel = new LinearLayout(context);
        controlPanel.setGravity(Gravity.CENTER_VERTICAL);
        topHead.addView(controlPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(40)));
        View deleteIcon = new View(context);
        deleteIcon.setBackgroundResource(R.drawable.diary_list_del);
        controlPanel.addView(deleteIcon, new LayoutParams(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(16)));
        TextView deleteText = TextStyles.createTextView(context, 3, "删除");
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dpToPx(6);
        controlPanel.addView(deleteText, params);
        controlPanel.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#3f000000")));
        // Receives this row and the activity, so the confirmation dialog can be pushed onto the
        // activity and tied back to this row.
        controlPanel.setOnClickListener(new DeleteTopicClickListener(this, context));

        timeView = TextStyles.createStyledTextView(context, 5, "", Gravity.RIGHT);
        // Weight 1 with right gravity lets the time fill the rest of the header after the
        // wrap-content delete control.
        topHead.addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        commentView = TextStyles.createTextView(context, 37);
        commentView.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        addView(commentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        summaryView = new TextView(context);
        summaryView.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(7), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(summaryView, params);

        topicCard = new LinearLayout(context);
        topicCard.setBackgroundColor(Color.parseColor("#e4eae9"));
        // A fixed 44dp height holds the 44dp square type icon and at most two lines of topic text.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
        params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
        params.bottomMargin = DisplayUtil.dpToPx(14);
        addView(topicCard, params);

        topicIcon = new View(context);
        topicCard.addView(topicIcon, new LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44)));

        topicContentView = TextStyles.createTextView(context, 22);
        topicContentView.setPadding(DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(4), DisplayUtil.dpToPx(12), 0);
        // Text longer than two lines is cut at the end with an ellipsis, so the card never grows
        // past 44dp.
        topicContentView.setMaxLines(2);
        topicContentView.setEllipsize(TextUtils.TruncateAt.END);
        topicCard.addView(topicContentView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        topicCard.setOnClickListener(new TopicDetailClickListener(this));

        // Uses the same side and bottom margins and the same background as the card. bindItem
        // shows exactly one of the two, so the row keeps a steady shape.
        deletedLabel = TextStyles.createTextView(context, 22, "该话题已删除");
        deletedLabel.setPadding(DisplayUtil.dpToPx(10), 0, 0, 0);
        deletedLabel.setBackgroundColor(Color.parseColor("#e4eae9"));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(24));
        params.leftMargin = params.rightMargin = DisplayUtil.dpToPx(12);
        params.bottomMargin = DisplayUtil.dpToPx(14);
        addView(deletedLabel, params);

        // Added last, so the divider sits below the card or label as the row's bottom edge.
        context.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

    }

    /**
     * item must be non-null; item.topic may be null, and both checks below handle that case.
     */
    public void bindItem(TopicRelatedItem item) {
        topicItem = item;
        timeView.setText(DateUtils.formatRelativeDate(item.addTime));
        commentView.setText(item.comment);
        {
            String nickName;
            // Falls back to 匿名用户 when the topic is gone, is marked anonymous, or has no host user.
            // A topic with isAnonymous set shows the fallback even when hostUser is present.
            if (item.topic == null || item.topic.isAnonymous || item.topic.hostUser == null) {
                nickName = "匿名用户";
            } else {
                nickName = item.topic.hostUser.nickName;
            }
            // Three segments: the nickname gets colour index 34, set apart from the index-22 text
            // around it.
            SpannableTextBuilder builder = new SpannableTextBuilder();
            builder.appendColored("我评论了", 22);
            builder.appendColored(nickName, 34);
            builder.appendColored("发布的话题", 22);
            summaryView.setText(builder.text);
        }
        // A null topic or a state of 1 shows the deleted label and hides the card. Any other state
        // shows the card, and the null check is what makes the item.topic reads in the else branch
        // safe.
        if (topicItem.topic == null || topicItem.topic.state == 1) {
            topicCard.setVisibility(GONE);
            deletedLabel.setVisibility(VISIBLE);
        } else {
            topicCard.setVisibility(VISIBLE);
            deletedLabel.setVisibility(GONE);
            topicIcon.setBackgroundResource(item.topic.GetTypeSquareRes());
            topicContentView.setText(item.topic.content);
        }
    }
}
