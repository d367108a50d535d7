/*
 * List row for the current user's own topics. It reuses TopicItemView's header and content and
 * fills the action bar with a type icon, a review-status badge, a delete button and the view and
 * comment counters. The base constructor calls initExtra, which builds these views and assigns
 * statusLayout, statusText and statusIcon. bind then shows either the type icon or the status
 * badge, depending on the item's state.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.activity.ActivityBase;

// 我发布的记录
public class MyTopicItemView extends TopicItemView {

    public MyTopicItemView(ActivityBase activity) {
        super(activity, true);
    }

    /**
     * These are assigned from initExtra during the superclass constructor. They must stay without
     * field initializers, because an initializer runs after that constructor and would reset them
     * to null.
     */
    LinearLayout statusLayout;
    TextView statusText;
    View statusIcon;

    @Override
    public void bind(TopicInfoItem item) {
        super.bind(item);
        // State 0 shows the type icon. Any other state hides it and shows the status badge, and
        // both sit in the same wrapper slot.
        if (item.state == 0) {
            statusLayout.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            typeIcon.setVisibility(View.GONE);

            // Only state 3 (not passed) and state 2 (under review) set the badge text, style and
            // icon here.
            if (item.state == 3) {
                TextStyles.applyStyle(statusText, 27);
                statusText.setText("未通过");
                statusIcon.setBackgroundResource(2130838134);
            } else if (item.state == 2) {
                TextStyles.applyStyle(statusText, 35);
                statusText.setText("审核中");
                statusIcon.setBackgroundResource(2130837996);
            }
        }
    }

    @Override
    protected void initExtra() {
        // The wrapper holds both the type icon and the status badge, so toggling their visibility
        // in bind swaps one for the other in place.
        LinearLayout statusLayoutWrapper = new LinearLayout(activity);
        statusLayoutWrapper.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout deleteActionButton = new LinearLayout(activity);
        deleteActionButton.setGravity(Gravity.CENTER_VERTICAL);

        View deleteIcon = new View(activity);
        deleteIcon.setBackgroundResource(2130837705);
        deleteActionButton.addView(deleteIcon, new LayoutParams(
                DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(13.5f)));

        TextView deleteText = TextStyles.createTextView(activity, 33, "删除");
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DisplayUtil.dpToPx(6);
        deleteActionButton.addView(deleteText, textParams);

        // The background is built from two colors, fully transparent and a translucent black. Taps
        // go to MyTopicDeleteClickListener, which holds this row.
        deleteActionButton.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#3f000000")));
        deleteActionButton.setOnClickListener(new MyTopicDeleteClickListener(this));

        statusLayoutWrapper.addView(createTypeIcon());
        statusLayoutWrapper.addView(createStatusView());

        // The action bar order is status slot, divider, delete button, then the counters, which
        // take the remaining width through weight 1.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionBar.addView(statusLayoutWrapper, params);

        View vline = new View(activity);
        vline.setBackgroundColor(Color.parseColor("#cccccc"));
        LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(12));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(8);
        actionBar.addView(vline, lp);

        actionBar.addView(deleteActionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout counterLayout = createCounters();
        actionBar.addView(counterLayout, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Creates and stores the badge views that bind updates. It sets its own layout params so the
     * wrapper's plain addView gives it wrap-content width and full height.
     */
    LinearLayout createStatusView() {
        statusLayout = new LinearLayout(activity);
        statusLayout.setGravity(Gravity.CENTER_VERTICAL);
        statusLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        statusIcon = new View(activity);
        statusText = TextStyles.createTextView(activity, 35);

        LayoutParams params = new LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
        params.rightMargin = DisplayUtil.dpToPx(6);

        statusLayout.addView(statusIcon, params);
        statusLayout.addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return statusLayout;
    }
}
