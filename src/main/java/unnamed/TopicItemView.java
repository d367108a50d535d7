/*
 * Base list row for a topic. It builds a header with avatar, nickname and good, hot and top tags,
 * a clickable content area with text and an optional photo, and an empty action bar that
 * subclasses fill in initExtra. The constructor lays everything out once, and bind updates the
 * views for each TopicInfoItem so the same row can be rebound. createCounters and createTypeIcon
 * are helpers for subclasses and store viewCountText, commentCountText and typeIcon. bind skips
 * any of these that were never created.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class TopicItemView extends LinearLayout {
    /**
     * The bound topic. It is null until bind and is read by the content and avatar click
     * listeners.
     */
    protected TopicInfoItem item;

    TextView viewCountText;
    TextView commentCountText;

    public LinearLayout actionBar;
    LinearLayout topTag;
    LinearLayout hotTag;
    LinearLayout goodTag;
    TextView nicknameText;
    BannerPhotoView photo;
    AvatarView avatar;

    TextView contentText;
    protected ActivityBase activity;

    /**
     * When true, the header shows the logged-in user once in the constructor, and bind leaves the
     * header untouched.
     */
    boolean isSelfProfile;
    public View typeIcon;

    public TopicItemView(ActivityBase activity, boolean isSelfProfile) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        //header
        LinearLayout headerLayout = new LinearLayout(activity);
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
        // The 52dp header centers the avatar, nickname and tags vertically.
        this.addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(52)));

        avatar = new AvatarView(activity);
        LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
        params.rightMargin = DisplayUtil.dpToPx(9);
        headerLayout.addView(avatar, params);

        nicknameText = TextStyles.createTextView(activity, 39);
        // The nickname takes whatever width the avatar and tags leave.
        headerLayout.addView(nicknameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The three tags are built as icon-plus-label groups below, and bind toggles each one
        // independently.
        goodTag = new LinearLayout(activity);
        goodTag.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.addView(goodTag, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        hotTag = new LinearLayout(activity);
        hotTag.setGravity(Gravity.CENTER_VERTICAL);
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dpToPx(8);
        headerLayout.addView(hotTag, params);

        topTag = new LinearLayout(activity);
        topTag.setGravity(Gravity.CENTER_VERTICAL);
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dpToPx(8);
        headerLayout.addView(topTag, params);


        View view = new View(activity);
        view.setBackgroundResource(2130838108);
        LayoutParams tagIconParams = new LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        tagIconParams.rightMargin = DisplayUtil.dpToPx(3);
        goodTag.addView(view, tagIconParams);

        goodTag.addView(TextStyles.createTextView(activity, 34, "精华"),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        view = new View(activity);
        view.setBackgroundResource(2130838109);
        tagIconParams = new LayoutParams(DisplayUtil.dpToPx(10.5f), DisplayUtil.dpToPx(12));
        tagIconParams.rightMargin = DisplayUtil.dpToPx(3);
        hotTag.addView(view, tagIconParams);

        hotTag.addView(TextStyles.createTextView(activity, 27, "热门"),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        view = new View(activity);
        view.setBackgroundResource(2130838110);
        tagIconParams = new LayoutParams(DisplayUtil.dpToPx(10.5f), DisplayUtil.dpToPx(12));
        tagIconParams.rightMargin = DisplayUtil.dpToPx(3);
        topTag.addView(view, tagIconParams);

        topTag.addView(TextStyles.createTextView(activity, 35, "置顶"),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        //content
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(VERTICAL);
        this.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentText = TextStyles.createTextView(activity, 37);
        contentText.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(12), 0);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        // The content text is limited to three lines with a trailing ellipsis.
        contentText.setMaxLines(3);
        contentLayout.addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The photo is a 100dp square with an 11dp top gap. bind hides it when there is no small
        // photo URL.
        photo = new BannerPhotoView(activity, "");
        LayoutParams photoParams = new LayoutParams(DisplayUtil.dpToPx(100), DisplayUtil.dpToPx(100));
        photoParams.topMargin = DisplayUtil.dpToPx(11);
        photoParams.leftMargin = DisplayUtil.dpToPx(12);
        contentLayout.addView(photo, photoParams);

        this.isSelfProfile = isSelfProfile;

        // Own-profile rows take the avatar and name from UserMgr.currentUser here because bind
        // skips them, so currentUser must be set before construction.
        if (isSelfProfile) {
            avatar.setAvatar(UserMgr.currentUser.avatar);
            nicknameText.setText(UserMgr.currentUser.nickName);
        }

        // The listeners hold this row and read item on click, so they stay valid across rebinds.
        contentLayout.setOnClickListener(new TopicContentClickListener(this, activity));
        contentLayout.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));
        avatar.setOnClickListener(new TopicItemAuthorClickListener(this, activity));

        actionBar = new LinearLayout(activity);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(32));
        lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(4);
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
        actionBar.setGravity(Gravity.CENTER_VERTICAL);
        // The action bar is 32dp high with 4dp vertical and 12dp side margins and starts empty.
        addView(actionBar, lp);

        // Runs inside this constructor, before any subclass constructor body or field initializer.
        // Overrides may only use fields set up above, and the fields they assign must have no
        // initializers.
        initExtra();

        activity.addSimpleDivider(this, Color.parseColor("#e4eae9"), 12);
    }

    /**
     * Hook for subclasses to fill actionBar. Here it does nothing, which leaves the bar empty.
     */
    protected void initExtra() {

    }

    /**
     * Builds a right-aligned group of icons with the view count and comment count, and stores both
     * text views so bind can update them. Calling it again changes which views bind updates.
     */
    public LinearLayout createCounters() {
        LinearLayout counterLayout = new LinearLayout(activity);
        counterLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        viewCountText = TextStyles.createTextView(activity, 8);
        commentCountText = TextStyles.createTextView(activity, 8);
        viewCountText.setMinWidth(DisplayUtil.dpToPx(16));
        commentCountText.setMinWidth(DisplayUtil.dpToPx(16));
        View view = new View(activity);
        view.setBackgroundResource(2130838123);
        LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(10));
        params.rightMargin = DisplayUtil.dpToPx(4);
        counterLayout.addView(view, params);
        counterLayout.addView(viewCountText, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        view = new View(activity);
        view.setBackgroundResource(2130838114);
        params = new LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
        params.leftMargin = DisplayUtil.dpToPx(4);
        params.rightMargin = DisplayUtil.dpToPx(4);
        counterLayout.addView(view, params);
        counterLayout.addView(commentCountText, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        return counterLayout;
    }

    /**
     * Creates the type badge with its own 35 by 17 dp params and stores it in typeIcon, which bind
     * fills from item.GetTypeRoundRes().
     */
    public View createTypeIcon() {
        typeIcon = new View(activity);
        LayoutParams layoutParams = new LayoutParams(DisplayUtil.dpToPx(35), DisplayUtil.dpToPx(17));
        typeIcon.setLayoutParams(layoutParams);
        return typeIcon;
    }

    public void bind(TopicInfoItem item) {
        this.item = item;

        // Rows for other users fill the header from hostUser. Anonymous posts show a fixed name
        // and a placeholder avatar chosen by hostUser.sex.
        if (!isSelfProfile) {
            if (item.isAnonymous) {
                nicknameText.setText("匿名用户");
                avatar.setBackgroundResource(item.hostUser.sex == 1 ? 2130837788 : 2130837789);
            } else {
                avatar.setAvatar(item.hostUser.avatar);
                nicknameText.setText(item.hostUser.nickName);
            }
        }
        goodTag.setVisibility(item.isGood ? View.VISIBLE : View.GONE);
        hotTag.setVisibility(item.isHot ? View.VISIBLE : View.GONE);
        topTag.setVisibility(item.isTop ? View.VISIBLE : View.GONE);
        // State 1 means deleted: the text is replaced here and the photo is hidden below.
        contentText.setText(this.item.state == 1 ? "该话题已删除" : item.content);

        // The photo shows only for a topic that is not deleted, whose photoItem exists and whose
        // photo_small is non-empty. photo_small itself must not be null.
        if (this.item.state != 1 && item.photoItem != null && item.photoItem.photo_small.length() > 0) {
            photo.setVisibility(View.VISIBLE);
            photo.setImageUrl(item.photoItem.photo_small);
        } else {
            photo.setVisibility(View.GONE);
        }

        // This is null when the subclass never called createCounters. commentCountText is created
        // in the same call, so one check covers both.
        if (viewCountText != null) {
            viewCountText.setText("" + item.viewCount);
            commentCountText.setText("" + item.commentCount);
        }

        // Null unless the subclass called createTypeIcon.
        if (typeIcon != null)
            typeIcon.setBackgroundResource(item.GetTypeRoundRes());

    }
}
