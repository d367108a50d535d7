/*
 * Shows four verification cards (phone, car, real-name, video), each built from a static
 * IdentifyItem and drawn as an IdentifyItemView. onSetupContent creates one view per item, using
 * the same index for the item and its view. It then adds the views to the content layout in an
 * order that depends on UserMgr.getSex(). onResume copies each verification state from
 * IdentifyManager into the view at the matching index, so item index, view index and state source
 * must stay aligned. Tapping a card passes the view, this activity and its item to
 * IdentifyItemClick.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.IdentifyItemClick;
import unnamed.LayoutHelper;
import unnamed.TextStyles;

import static unnamed.DisplayUtil.dpToPx;

public class AllIdentifyActivity extends ActivityCommon {

    /**
     * Filled once by the static initializer at the end of the class: index 0 is phone, 1 car, 2
     * real-name and 3 video. onResume and the ordering in onSetupContent rely on these slots.
     */
    static IdentifyItem[] items = new IdentifyItem[4];

    /**
     * Parallel to items, so itemViews[i] is built from items[i]. It is created in onSetupContent
     * and read in onResume, so onResume assumes content setup has already run.
     */
    IdentifyItemView[] itemViews;

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "我的认证");
    }

    @Override
    protected void onSetupContent() {
        this.contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        itemViews = new IdentifyItemView[items.length];
        for (int loop = 0; loop < itemViews.length; ++loop) {
            itemViews[loop] = new IdentifyItemView(this, items[loop]);
        }

        // One params object is shared by all four cards: each is full width and 132dp tall, with a
        // 12dp gap below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(132.f));
        params.bottomMargin = dpToPx(12.f);

        // Sex value 1 lists the cards in index order (phone, car, real-name, video). Any other
        // value keeps phone first but reverses the rest: phone, video, real-name, car. Only the
        // display order changes; the indexes used in onResume stay the same.
        if (UserMgr.getSex() == 1) {
            contentLayout.addView(itemViews[0], params);
            contentLayout.addView(itemViews[1], params);
            contentLayout.addView(itemViews[2], params);
            contentLayout.addView(itemViews[3], params);
        } else {
            contentLayout.addView(itemViews[0], params);
            contentLayout.addView(itemViews[3], params);
            contentLayout.addView(itemViews[2], params);
            contentLayout.addView(itemViews[1], params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a state changed on another screen shows when the user returns.
        // For example, the car flow sets car_state to 1, which shows the badge here.
        itemViews[0].setState(IdentifyManager.telInfo.tel_state);
        itemViews[1].setState(IdentifyManager.carInfo.car_state);
        itemViews[2].setState(IdentifyManager.realInfo.real_state);
        itemViews[3].setState(IdentifyManager.videoInfo.video_state);
    }

    /**
     * Card for one IdentifyItem: a tiled icon background, a centered title and description, an
     * outlined action button at the bottom, and a 54dp badge in the top-right corner.
     */
    public class IdentifyItemView extends RelativeLayout {
        TextView actionButton;
        View badgeView;
        /**
         * Last value passed to setState. States 1 and 2 count as active; anything else, including
         * the default 0, counts as inactive.
         */
        int state;

        public boolean isStatusActive() {
            return state == 1 || state == 2;
        }

        /**
         * An inactive state hides the badge and labels the button to start verification. State 1
         * or 2 shows the badge with a drawable chosen per state and relabels the button to view
         * details. Example: setState(2) makes the badge visible with the second drawable and sets
         * the view-details text.
         */
        public void setState(int state) {
            this.state = state;
            if (!isStatusActive()) {
                badgeView.setVisibility(View.GONE);
                actionButton.setText("立即认证");
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBackgroundResource(state == 1 ? 2130837803 : 2130837807);
                actionButton.setText("查看详情");
            }
        }

        public IdentifyItemView(ActivityBase activity, IdentifyItem item) {
            super(activity);

            // The icon bitmap is wrapped in a drawable that repeats in both directions, so it
            // tiles to fill the card instead of being stretched.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), item.iconRes);
            BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
            bmpDraw.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bmpDraw.setDither(true);
            setBackground(bmpDraw);

            TextView titleView = TextStyles.createTextView(activity, 2, item.title);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(21.f);
            params.bottomMargin = dpToPx(6.f);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The fixed id lets the description be placed BELOW the title through a RelativeLayout
            // rule. It only has to be unique within this card.
            titleView.setId(1001);
            addView(titleView, params);

            TextView descriptionView = TextStyles.createStyledTextView(activity, 7, item.description, Gravity.CENTER);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params2.addRule(RelativeLayout.BELOW, titleView.getId());
            addView(descriptionView, params2);

            // Starts with the verify-now text, which setState changes later. The background is a
            // transparent rounded shape with radius 12.5 and a white stroke of width 1.0.
            this.actionButton = TextStyles.createStyledTextView(activity, 2, "立即认证", Gravity.CENTER);
            this.actionButton.setBackground(ActivityBase.createRoundedDrawableWithStroke(Color.TRANSPARENT, 12.5f, Color.WHITE, 1.0f));

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dpToPx(100.f), dpToPx(25.f));
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params3.bottomMargin = dpToPx(17.f);
            this.addView(this.actionButton, params3);

            // The badge has no background until setState picks one for an active state.
            this.badgeView = new View(activity);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(dpToPx(54.f), dpToPx(54.f));
            params4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            this.addView(this.badgeView, params4);

            // The whole card is clickable. The listener gets the item, which carries both the
            // status screen class and the verification screen class.
            this.setOnClickListener(new IdentifyItemClick(this, AllIdentifyActivity.this, item));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static description of one card: its title and description text, an icon resource, and the
     * activity classes for the status screen and the verification flow.
     */
    public static class IdentifyItem {
        public String title;
        public String description;
        public int iconRes;
        public Class<?> statusActivity;
        public Class<?> identifyActivity;

        public IdentifyItem(String title, String description, int iconRes, Class<?> statusActivity, Class<?> identifyActivity) {
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
            this.statusActivity = statusActivity;
            this.identifyActivity = identifyActivity;
        }
    }

    static {
        // Entries are built once at class load. The array slots must match the indexes used in
        // onResume and in the sex-dependent ordering.
        items[0] = new IdentifyItem("手机认证", "认证手机，让您的账户更安全", 2130838098,
                TelStatusActivity.class, TelIdentifyActivity.class);

        items[1] = new IdentifyItem("车辆认证", "显示您的雄厚经济实力和与众不同的尊贵身份", 2130837638,
                CarStatusActivity.class, CarIdentifyActivity.class);

        items[2] = new IdentifyItem("实名认证", "显示出您的交友真诚度，增加您的推荐度", 2130837998,
                RealStatusActivity.class, RealIdentifyActivity.class);

        items[3] = new IdentifyItem("视频认证", "知遇网是真实高效的交友平台\n让我们一起来拒绝虚假", 2130838149,
                VideoStatusActivity.class, VideoIdentifyActivity.class);
    }
}
