/*
 * Reusable row of a user's track timeline. The constructor builds a fixed skeleton once: a
 * vertical timeline line, a date box, a dot, and a content column that ends in an action row with
 * a delete button for own tracks or a chat button otherwise. bind fills the row for one TrackItem,
 * replacing the content view from TrackViews and updating the date, year badge, time and reward
 * button, so one instance can be rebound to other items. The year badge, reward button and reward
 * list contents are built on first need and afterwards only shown, hidden or refilled.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.Entity.UserIDAndNickName;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.track.UserTrackActivity;

public class UserTrackItemView extends FrameLayout {
    TextView yearView;
    public TrackItem item;
    TextView dayText;
    TextView monthText;
    LinearLayout dateBox;

    TextView timeText;
    LinearLayout bodyRow;
    /**
     * bodyRow's params, kept so bind can switch its top margin between 12dp and 35.5dp to make
     * room for the year badge.
     */
    FrameLayout.LayoutParams pp2;
    LinearLayout contentColumn;
    LinearLayout actionRow;

    /**
     * Picks delete versus chat button and whether the reward panel is created at all.
     */
    boolean isOwn;
    LinearLayout rewardLayout;
    TextView rewardCountView;

    /**
     * Created only when isOwn, so hideRewardUsers and showRewardUsers need an own row.
     */
    LinearLayout rewardPanel;
    /**
     * The reward text view's movement method as first created, put back when the list is empty to
     * undo the one set for clickable names.
     */
    MovementMethod rewardMovement;

    /**
     * The current item's content view at index 0 of contentColumn; bind removes it before adding
     * the next one.
     */
    View contentView = null;
    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    UserTrackActivity activity;

    /**
     * Passed to TrackViews.createItemView for photo click listeners.
     */
    int userId;

    public UserTrackItemView(UserTrackActivity activity, boolean isOwn, int userId) {
        super(activity);
        this.isOwn = isOwn;
        this.activity = activity;
        this.userId = userId;

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#cccccc"));
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(1f), FrameLayout.LayoutParams.MATCH_PARENT);
        pp.leftMargin = DisplayUtil.dpToPx(56f);
        addView(line, pp);

        bodyRow = new LinearLayout(activity);
        pp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pp2.topMargin = DisplayUtil.dpToPx(12);
        addView(bodyRow, pp2);

        dateBox = new LinearLayout(activity);
        dateBox.setOrientation(LinearLayout.VERTICAL);
        dateBox.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams pp3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(37f), DisplayUtil.dpToPx(39.5f));
        pp3.leftMargin = DisplayUtil.dpToPx(11f);
        pp3.rightMargin = DisplayUtil.dpToPx(5f);
        bodyRow.addView(dateBox, pp3);

        dayText = TextStyles.createTextView(activity, 65);
        dayText.setSingleLine();
        monthText = TextStyles.createTextView(activity, 71);

        LinearLayout.LayoutParams pp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateBox.addView(dayText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dateBox.addView(monthText, pp4);

        View dot = new View(activity);
        dot.setBackground(UserTrackActivity.createRoundedDrawable(Color.parseColor("#666666"), 3f));

        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(6f), DisplayUtil.dpToPx(6f));
        dotParams.topMargin = DisplayUtil.dpToPx(17f);
        bodyRow.addView(dot, dotParams);


        // Width 0 with weight 1 lets the content column take all width left after the date box and
        // dot.
        contentColumn = new LinearLayout(activity);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pp5 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        pp5.topMargin = DisplayUtil.dpToPx(11f);
        pp5.leftMargin = DisplayUtil.dpToPx(17.5f);
        bodyRow.addView(contentColumn, pp5);

        actionRow = new LinearLayout(activity);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams pp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(30f));
        // For own rows, the action row and a hidden reward panel share a vertical holder so the
        // panel opens below the buttons; for others, the action row goes straight into the column.
        if (isOwn) {
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams pp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pp7.topMargin = pp7.bottomMargin = DisplayUtil.dpToPx(8f);

            rewardPanel = new LinearLayout(activity);
            rewardPanel.setOrientation(LinearLayout.VERTICAL);
            rewardPanel.setVisibility(View.GONE);
            contentColumn.addView(ll, pp7);
            ll.addView(actionRow, pp6);
            LinearLayout.LayoutParams pp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pp8.rightMargin = DisplayUtil.dpToPx(12);
            pp8.topMargin = DisplayUtil.dpToPx(1);
            pp8.bottomMargin = DisplayUtil.dpToPx(7);
            ll.addView(rewardPanel, pp8);
        } else {
            pp6.topMargin = pp6.bottomMargin = DisplayUtil.dpToPx(8);
            contentColumn.addView(actionRow, pp6);
        }

        // timeText takes index 0 with weight 1, pushing the buttons to the right end.
        timeText = TextStyles.createTextView(activity, 8);
        actionRow.addView(timeText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout.LayoutParams pp9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pp9.rightMargin = DisplayUtil.dpToPx(2);

        // The button added here is at index 1 until createRewardButton inserts the reward button
        // before it.
        LinearLayout ll;
        if (isOwn) {
            ll = createActionButton(R.drawable.shanchu, 6, "删除");
            actionRow.addView(ll, pp9);
            ll.setOnClickListener(new TrackDeleteClickListener(this, activity));
        } else {
            ll = createActionButton(R.drawable.chat_other, 70, "私聊");
            actionRow.addView(ll, pp9);
            ll.setOnClickListener(new TrackPeerTalkClickListener(this, activity));
        }

        // Added after the action area so the divider closes the column; bind inserts content at
        // index 0, above everything.
        activity.addSimpleDivider(contentColumn, Color.parseColor("#cccccc"), 0.5f);

    }

    /**
     * Returns a centered row with the icon at child 0 and the label at child 1; createRewardButton
     * and bind rely on these indexes.
     */
    LinearLayout createActionButton(int iconId, int style, String label) {
        LinearLayout result = new LinearLayout(activity);
        result.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconId);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(16f));
        p.leftMargin = DisplayUtil.dpToPx(10);
        p.rightMargin = DisplayUtil.dpToPx(5);
        result.addView(icon, p);

        TextView tv = TextStyles.createTextView(activity, style, label);
        tv.setPadding(0, 0, DisplayUtil.dpToPx(10), 0);
        result.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * Adds the year badge at a fixed spot near the top of the row; bind calls it only the first
     * time an item with timeStatus 3 is bound.
     */
    void createYearLabel() {
        yearView = TextStyles.createStyledTextView(this.activity, 10, "", 17);
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(50f), DisplayUtil.dpToPx(20f));
        pp.leftMargin = DisplayUtil.dpToPx(31.5f);
        pp.topMargin = DisplayUtil.dpToPx(15f);
        addView(yearView, pp);
        // 灰色边框
        yearView.setBackground(UserTrackActivity.createRoundedDrawableWithStroke(Color.WHITE, 0, Color.parseColor("#cccccc"), 1));
    }

    /**
     * Reuses an action button with an empty label, turning child 1 into the reward count and
     * adding a 1dp divider as child 2. It is inserted at actionRow index 1, between the time and
     * the delete or chat button.
     */
    void createRewardButton() {
        rewardLayout = createActionButton(R.drawable.zan, 14, "");
        // 分割线
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#cccccc"));
        rewardLayout.addView(divider, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(1f), DisplayUtil.dpToPx(16f)));
        rewardCountView = (TextView) rewardLayout.getChildAt(1);
        rewardLayout.setOnClickListener(new TrackExpandClickListener(this));
        actionRow.addView(rewardLayout, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Can be called again on the same view; every branch either sets or resets what an earlier
     * bind may have changed.
     */
    public void bind(TrackItem trackItem) {
        item = trackItem;

        // Without this removal, rebinding would stack content views.
        if (contentView != null) {
            contentColumn.removeView(contentView);
        }
        // Always built with isSelf true, so photos, red packets and invites are clickable in every
        // row, own or not.
        contentView = TrackViews.createItemView(activity, trackItem, true, userId);
        contentColumn.addView(contentView, 0, contentParams);

        // timeStatus 3 shows the badge, with the year from DateUtils.getYear2 followed by 年, and
        // moves the body down to clear it.
        if (trackItem.timeStatus == 3) {
            pp2.topMargin = DisplayUtil.dpToPx(35.5f);
            if (yearView == null) {
                createYearLabel();
            }
            yearView.setVisibility(View.VISIBLE);
            yearView.setText(DateUtils.getYear2(trackItem.dt_time) + "年");
        } else {
            // Resets the margin and hides a badge left over from an earlier item.
            pp2.topMargin = DisplayUtil.dpToPx(12);
            if (yearView != null) {
                yearView.setVisibility(View.GONE);
            }
        }

        // 1 shows 今天 (today) in the day field alone; 0 hides the box but keeps its space; 2 and 3
        // show the zero-padded day and the month, so day 5 becomes "05". Other values leave the
        // box as the previous bind left it.
        switch (trackItem.timeStatus) {
            case 1:
                dateBox.setVisibility(View.VISIBLE);
                monthText.setVisibility(View.GONE);
                dayText.setText("今天");
                break;
            case 0:
                dateBox.setVisibility(View.INVISIBLE);
                break;
            case 2:
            case 3:
                dateBox.setVisibility(View.VISIBLE);
                // Needed because case 1 may have hidden the month on an earlier bind.
                monthText.setVisibility(View.VISIBLE);
                dayText.setText(String.format("%02d", DateUtils.getDayOfMonth(trackItem.dt_time)));
                monthText.setText(DateUtils.monthChinese(trackItem.dt_time) + "月");
                break;
        }

        timeText.setText(DateUtils.formatTime(trackItem.dt_time));

        // For others' tracks, the icon reflects hasReward; for own tracks, the panel under the
        // buttons shows or hides the rewarders by hasOpenRewardUsers.
        if (trackItem.showReward()) {
            if (rewardLayout == null) {
                createRewardButton();
            }
            rewardLayout.setVisibility(View.VISIBLE);
            rewardCountView.setText("" + trackItem.ds_num);

            if (!isOwn) {
                // Child 0 is the icon from createActionButton.
                ImageView iv = (ImageView) rewardLayout.getChildAt(0);
                if (trackItem.hasReward) {
                    iv.setImageResource(R.drawable.zan_active);
                } else {
                    iv.setImageResource(R.drawable.zan);
                }
            } else {
                if (trackItem.hasOpenRewardUsers) {
                    showRewardUsers(trackItem.rewardUsers);
                } else {
                    hideRewardUsers();
                }
            }
        } else {
            if (rewardLayout != null) {
                rewardLayout.setVisibility(View.GONE);
            }
            // Guarded because rewardPanel exists only for own rows.
            if (isOwn) {
                hideRewardUsers();
            }
        }
    }

    public void hideRewardUsers() {
        rewardPanel.setVisibility(View.GONE);
    }

    /**
     * The title row and text view are built only on the first call, when the panel has no
     * children; each call then refills the text view at child 1. A null or empty list shows the
     * no-rewards message; otherwise the nicknames are joined by 、, so users A and B give "A、B".
     */
    public void showRewardUsers(UserIDAndNickName[] rewardUsers) {
        rewardPanel.setVisibility(View.VISIBLE);
        if (rewardPanel.getChildCount() == 0) {
            rewardPanel.setPadding(DisplayUtil.dpToPx(8f), DisplayUtil.dpToPx(18.5f), DisplayUtil.dpToPx(8f), DisplayUtil.dpToPx(11));

            // 打赏人员： 标题
            LinearLayout titleRow = new LinearLayout(activity);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams pp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pp7.bottomMargin = DisplayUtil.dpToPx(6);
            rewardPanel.addView(titleRow, pp7);

            View rewardAssetView = new View(activity);
            rewardAssetView.setBackgroundResource(R.drawable.list_popup_arrow_up);
            titleRow.addView(rewardAssetView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(19f), DisplayUtil.dpToPx(12f)));

            LinearLayout.LayoutParams pp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pp8.leftMargin = DisplayUtil.dpToPx(4);
            TextView rewardTitle = TextStyles.createTextView(activity, 14, "打赏人员：");
            titleRow.addView(rewardTitle, pp8);

            rewardPanel.setBackground(new ArrowDrawable(12, 7.5f, 75, Color.parseColor("#eb4f38"), 0.5f));

            TextView rewardUsersTV = TextStyles.createTextView(activity, 18, "");
            rewardPanel.addView(rewardUsersTV);
            // Captured before any nickname spans are set, so it can be restored later.
            rewardMovement = rewardUsersTV.getMovementMethod();
        }

        TextView tv = (TextView) rewardPanel.getChildAt(1);
        if (rewardUsers == null || rewardUsers.length == 0) {
            tv.setText("暂无人打赏");

            tv.setMovementMethod(rewardMovement);
        } else {
            // Cleared first because append would otherwise add to the previous names.
            tv.setText("");
            for (int kk = 0; kk < rewardUsers.length; kk++) {
                UserIDAndNickName u = rewardUsers[kk];
                int aUserId = u.uid;
                SpannableString ss = new SpannableString(u.nickName);
                // Each span covers the whole nickname and carries that user's uid, plus the color
                // entries 18 and 73 from TextStyles.
                ss.setSpan(new TrackUserProfileClickListener(this, TextStyles.styles[18].color, TextStyles.styles[73].color, aUserId), 0, u.nickName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv.append(ss);
                if (kk != rewardUsers.length - 1) {
                    tv.append("、");
                }
            }
            // Set only when there are names, so the spans can receive taps.
            tv.setMovementMethod(new SpanSelectionMovementMethod());
        }

    }
}
