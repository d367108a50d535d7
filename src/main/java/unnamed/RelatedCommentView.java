/*
 * Row for a comment left on one of the user's topics. It shows a header with avatar, name, new
 * marker and relative time, then the comment text and a two-line excerpt of the topic. The
 * constructor builds the views once and bind fills them for each item. bind keeps the item so that
 * RelatedAvatarClickListener can read it when the avatar is tapped.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.activity.ActivityBase;

// 相关评论
public class RelatedCommentView extends LinearLayout {

    /**
     * The last bound item. It is null until bind is first called, which the avatar listener
     * checks.
     */
    TopicRelatedItem item;

    AvatarView avatar;
    TextView nicknameText;
    TextView timeText;
    TextView commentText;
    TextView topicText;
    View newDot;

    public RelatedCommentView(final ActivityBase activity) {
        super(activity);
        setOrientation(VERTICAL);

        LinearLayout nameBar = new LinearLayout(activity);
        nameBar.setOrientation(HORIZONTAL);
        nameBar.setGravity(Gravity.CENTER_VERTICAL);
        nameBar.setPadding(
                DisplayUtil.dpToPx(12),
                0, DisplayUtil.dpToPx(12),
                0);
        // The 52dp header height matches the header in TopicItemView.
        addView(nameBar, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(52)));

        avatar = new AvatarView(activity);
        LayoutParams avatarParams = new LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        avatarParams.rightMargin = DisplayUtil.dpToPx(9);
        nameBar.addView(avatar, avatarParams);

        nicknameText = TextStyles.createTextView(activity, 39);
        // Zero width with weight 1 lets the nickname take all the space left after the avatar, the
        // new marker and the time.
        nameBar.addView(nicknameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        newDot = new View(activity);
        newDot.setBackgroundResource(2130837912);
        LayoutParams newDotParams = new LayoutParams(DisplayUtil.dpToPx(18.5f), DisplayUtil.dpToPx(7.5f));
        newDotParams.rightMargin = DisplayUtil.dpToPx(4);
        nameBar.addView(newDot, newDotParams);

        timeText = TextStyles.createTextView(activity, 5);
        nameBar.addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        commentText = TextStyles.createTextView(activity, 37);
        commentText.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        addView(commentText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topicText = TextStyles.createTextView(activity, 22);
        // The topic excerpt is capped at two lines and ends with an ellipsis.
        topicText.setMaxLines(2);
        topicText.setEllipsize(TextUtils.TruncateAt.END);
        topicText.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        LayoutParams topicParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topicParams.topMargin = DisplayUtil.dpToPx(8);
        topicParams.bottomMargin = DisplayUtil.dpToPx(11);
        addView(topicText, topicParams);

        activity.addSimpleDivider(this, Color.parseColor("#e4eae9"), 12);

        // 增加点击头像处理
        avatar.setOnClickListener(new RelatedAvatarClickListener(this, activity));
    }

    public void bind(TopicRelatedItem item) {
        this.item = item;
        // Anonymous items show a fixed name and a placeholder avatar chosen by sex. This branch
        // still reads item.user to get the sex.
        if (item.isAnonymous) {
            nicknameText.setText("匿名用户");
            avatar.setBackgroundResource(item.user.sex == 1 ? 2130837788 : 2130837789);
        } else {
            nicknameText.setText(item.user.nickName);
            avatar.setAvatar(item.user.avatar);
        }
        // Uses the same relative date formatting for every item, whether or not it is new.
        timeText.setText(DateUtils.formatRelativeDate(item.addTime));
        newDot.setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        // An empty comment string is shown as a deleted comment.
        if(item.comment.length()==0)
            commentText.setText("该评论已删除");
        else
            commentText.setText(item.comment);

        // Topic state 1 is treated as deleted, as in TopicItemView and TopicContentClickListener.
        if (item.topic.state == 1) {
            topicText.setText("该话题已删除");
        } else {
            topicText.setText("评论了你的话题：" + item.topic.content);
        }
    }
}
