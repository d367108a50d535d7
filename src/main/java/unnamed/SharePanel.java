/*
 * Bottom share sheet, 272 dp high, with a title, two rows of icon-and-label share targets and a
 * cancel button; it slides up from below the screen. createShareItem builds each target, sizes it
 * to a third of the screen width through the shared itemParams, and attaches the one
 * clickListener. Three targets fill the first row and two sit in the second, and the returned
 * items are kept in fields. The cancel button pops the page through ShareCancelListener. animateIn
 * and animateOut move the bottom margin between -272 dp and 0.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class SharePanel extends AnimatedPopupView {
    ActivityBase activity;
    /**
     * A single LayoutParams object shared by every share item. It must be created before the first
     * createShareItem call, which adds items with it.
     */
    LinearLayout.LayoutParams itemParams;
    LinearLayout wechatItem;
    LinearLayout momentsItem;
    LinearLayout qqItem;
    LinearLayout qzoneItem;
    LinearLayout copyItem;
    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when the items are created below.
     */
    View.OnClickListener clickListener = new EmptyClickListener(this);

    public SharePanel(ActivityBase activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(-1);
        // Centres the title; -1 above is opaque white.
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = TextStyles.createTextView(activity, 12, "分享到");
        titleView.setPadding(0, DisplayUtil.dpToPx(10.0f), 0, DisplayUtil.dpToPx(4.0f));
        addView(titleView, new ForegroundBaseLayout.SizedLayoutParams(-2, -2));

        // Rows are LinearLayouts with the default horizontal orientation, so items added to a row
        // sit side by side from the left.
        LinearLayout row1 = new LinearLayout(activity);
        addView(row1, new ForegroundBaseLayout.SizedLayoutParams(-1, -2));
        LinearLayout row2 = new LinearLayout(activity);
        addView(row2, new ForegroundBaseLayout.SizedLayoutParams(-1, -2));

        // Width is a third of the screen's x size in pixels. On a 1080-pixel-wide screen each item
        // is 360 pixels, so three fill a row exactly.
        itemParams = new LinearLayout.LayoutParams(activity.getScreenSize().x / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        wechatItem = createShareItem(R.drawable.share_weixin, R.drawable.share_weixin_press, "微信", row1);
        momentsItem = createShareItem(R.drawable.share_timeline, R.drawable.share_timeline_press, "朋友圈", row1);
        qqItem = createShareItem(R.drawable.share_qq, R.drawable.share_qq_press, "QQ", row1);
        qzoneItem = createShareItem(R.drawable.share_qzone, R.drawable.share_qzone_press, "QQ空间", row2);
        copyItem = createShareItem(R.drawable.share_copylink, R.drawable.share_copylink_press, "复制", row2);

        // Cancel is 39 dp high, with 12 dp side margins and 16 dp above it, on a #999999
        // background with radius 2.5.
        TextView cancelView = TextStyles.createStyledTextView(activity, 2, "取消", 17);
        cancelView.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#999999"), 2.5f));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(39.0f));
        cancelParams.leftMargin = cancelParams.rightMargin = DisplayUtil.dpToPx(12.0f);
        cancelParams.topMargin = DisplayUtil.dpToPx(16.0f);
        addView(cancelView, cancelParams);

        cancelView.setOnClickListener(new ShareCancelListener(this));
    }

    /**
     * unselected_h and selected_h are drawable resource ids that
     * DisplayUtil.createResStateDrawable combines for the icon. The item stacks a 55 dp square
     * icon, 8 dp from its top, above a label with 3.5 dp top padding.
     */
    LinearLayout createShareItem(int unselected_h, int selected_h, String text, LinearLayout panel) {
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        View icon = new View(activity);
        icon.setBackground(DisplayUtil.createResStateDrawable(unselected_h, selected_h));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55.0f), DisplayUtil.dpToPx(55.0f));
        iconParams.topMargin = DisplayUtil.dpToPx(8.0f);
        item.addView(icon, iconParams);

        TextView textView = TextStyles.createTextView(activity, 10, text);
        textView.setPadding(0, DisplayUtil.dpToPx(3.5f), 0, 0);
        item.addView(textView, new ForegroundBaseLayout.SizedLayoutParams(-2, -2));
        // The item's own background pairs white (-1) with #cccccc, separately from the icon's
        // drawable.
        item.setBackground(DisplayUtil.createColorStateDrawable(-1, Color.parseColor("#cccccc")));
        panel.addView(item, itemParams);
        // All five items share this one listener instance.
        item.setOnClickListener(clickListener);

        return item;
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        // The 272 dp height must stay equal to the slide offsets in animateIn and animateOut.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(272.0f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        // Zero margins let the sheet span the full width and sit on the bottom edge once shown.
        lp.bottomMargin = lp.rightMargin = lp.leftMargin = 0;
        return lp;
    }

    @Override
    public void animateIn(int i, TimeInterpolator timeInterpolator) {
        // i is the duration. Starting at -272 dp places the whole sheet below the bottom edge
        // before it slides up.
        ViewAnimations.animateBottomMargin(-272, 0, i, timeInterpolator, this);
    }

    @Override
    public void animateOut(int i, TimeInterpolator timeInterpolator) {
        ViewAnimations.animateBottomMargin(0, -272, i, timeInterpolator, this);
    }
}
