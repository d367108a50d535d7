/*
 * Row view for one applicant of a hongbao, built as a horizontal scroller. It holds a profile
 * block exactly one screen wide, followed by a 65dp red report button that only comes into view
 * when the row is scrolled sideways. bind fills the profile from a HongBaoApplyItem and stores the
 * apply id and nickname that HongBaoReportClickListener reads when clicked. It also resets the
 * scroll position and decides whether the report button is shown.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoApplyItemView extends HorizontalScrollView {
    
    ProfileItemView avatarView;

    TextView reportButton;
    /**
     * Stays 0 until bind runs, so a report click before binding sends id 0.
     */
    int applyId = 0;

    String nickName;
    
    public HongBaoApplyItemView(ActivityBase context) {
        super(context);

        // A zero-size scroll bar keeps the sideways swipe without drawing an indicator.
        setScrollBarSize(0);
        
        LinearLayout layout = new LinearLayout(context);
        LinearLayout profileLayout = new LinearLayout(context);
        profileLayout.setOrientation(LinearLayout.VERTICAL);
        this.avatarView = new ProfileItemView(context);
        profileLayout.addView(this.avatarView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        context.addDividerWithRightMargin(profileLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
        // Because the profile block is as wide as the screen, it fills the visible area and pushes
        // the report button past the right edge.
        layout.addView(profileLayout, new LinearLayout.LayoutParams(context.getScreenSize().x, LayoutParams.WRAP_CONTENT));

        this.reportButton = TextStyles.createStyledTextView(context, 2, "举报", Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65), LayoutParams.MATCH_PARENT);
        layout.addView(this.reportButton, params);
        this.reportButton.setBackgroundColor(Color.parseColor("#ff3333"));
        this.reportButton.setOnClickListener(new HongBaoReportClickListener(this));
        this.addView(layout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(HongBaoApplyItem item) {
        this.avatarView.bind(item.user.avatar, item.user.nickName, item.user.uid, item.addTime, item.isGet);
        this.applyId = item.id;
        this.nickName = item.user.nickName;
        // Rows are reused by the adapter, so the scroll is reset here; otherwise a row could open
        // already scrolled to a button revealed for an earlier applicant.
        this.scrollTo(0, 0);
        // The button shows only when isGet is positive and isReported is zero. For example, isGet
        // 1 with isReported 0 shows it, and isGet 1 with isReported 1 hides it.
        boolean canReport = (item.isGet > 0 && item.isReported == 0);
        this.reportButton.setVisibility(canReport ? View.VISIBLE : View.GONE);
    }
}
