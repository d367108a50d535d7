/*
 * A list row that shows one applicant through a ProfileItemView, with an inset divider below it;
 * bind copies the applicant's user fields, add time and isGet flag into that view.
 */
package unnamed;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.activity.ActivityBase;

public class ApplyItemView extends LinearLayout {
    ProfileItemView applyUserView;

    public ApplyItemView(ActivityBase activity) {
        super(activity);
        setOrientation(VERTICAL);
        applyUserView = new ProfileItemView(activity);
        addView(applyUserView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        activity.addDividerWithRightMargin(this, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
    }

    /**
     * Assumes apply.user is set, since its fields are read directly.
     */
    public void bind(HongBaoApplyItem apply) {
        applyUserView.bind(apply.user.avatar, apply.user.nickName, apply.user.uid, apply.addTime, apply.isGet);
    }
}
