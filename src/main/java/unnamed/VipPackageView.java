/*
 * Bottom-anchored popup for choosing a VIP package. It builds seven price options in a form: three
 * single-province ones priced from vip1Prices, three nationwide ones from vip2Prices and one
 * diamond option from vip3Prices. selectedIndex holds the chosen one and only that option shows
 * its check mark. Tapping a new option or the open button pushes a PayTypeTabs page that is built
 * once and reused, with separate Alipay and WeChat tab listeners. payByChannel turns selectedIndex
 * into a level and month count for MoneyManager.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityBase;

public class VipPackageView extends AnimatedPopupView {

    /**
     * Assigned first in the constructor, because every PriceOption built afterward uses it as its
     * context and to create its drawables.
     */
    ActivityBase activity;

    /**
     * Seven slots addressed by option.index: 0–2 single province at 30/90/365 days, 3–5 nationwide
     * at the same days, 6 diamond.
     */
    PriceOption [] options;

    /**
     * One selectable card: a 50dp content container with a check mark pinned to its top right;
     * clicks are taken by the container, not by the card.
     */
    class PriceOption extends RelativeLayout
    {
        LinearLayout container;
        AssetImageView icon;
        AssetImageView checkMark;
        TextView provinceText;
        TextView vipText;
        /**
         * Position in options, and the value written into selectedIndex when this card is chosen.
         */
        int index;

        public PriceOption(int i, int money, int time, String province, boolean diamond){
            super(activity);

            index = i;

            container = new LinearLayout(activity);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50f));
            lp.topMargin = DisplayUtil.dpToPx(7.5f);
            addView(container, lp);

            // Shared by every label in the card, giving each half a dp of space above and below.
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tp.topMargin = tp.bottomMargin = DisplayUtil.dpToPx(0.5f);

            // Plain cards stack a price line over a VIP label; the diamond card instead places a
            // title-and-price column beside a slogan.
            if (!diamond){
                container.setOrientation(LinearLayout.VERTICAL);
                container.setGravity(Gravity.CENTER);

                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lp3 =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                container.addView(layout, lp3);
                layout.addView(TextStyles.createTextView(activity, 13, money + "元"), tp);
                layout.addView(TextStyles.createTextView(activity, 33, "/" + time + "天"), tp);

                // Nationwide cards show one fixed label; otherwise the province name and the "VIP"
                // text are kept in provinceText and vipText.
                if (province == "全国")
                    container.addView(TextStyles.createTextView(activity, 12, "全国VIP"), tp);

                else {
                    LinearLayout layout1 = new LinearLayout(activity);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    layout1.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams lp1 =
                            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    container.addView(layout1, lp1);
                    provinceText = TextStyles.createTextView(activity, 73, province);
                    layout1.addView(provinceText, tp);
                    vipText = TextStyles.createTextView(activity, 12, "VIP");
                    layout1.addView(vipText, tp);
                }

            } else {

                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER);

                LinearLayout layout = new LinearLayout(activity);
                layout.setGravity(Gravity.CENTER);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Weights 132 and 164 split the row, so the title column gets 132/296, about 45%,
                // of the width and the slogan the rest.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT, 132f);
                container.addView(layout, lp2);
                layout.addView(TextStyles.createTextView(activity, 14, "钻石VIP"), tp);

                LinearLayout layout2 = new LinearLayout(activity);
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                layout2.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lp2a =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layout.addView(layout2, lp2a);
                layout2.addView(TextStyles.createTextView(activity, 13, money + "元"), tp);
                layout2.addView(TextStyles.createTextView(activity, 33, "/" + time + "天"), tp);

                TextView v = TextStyles.createTextView(activity, 14, "尊贵显示，实力象征\n约会利器，99%成功率");
                LinearLayout.LayoutParams lp2b = new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT, 164f);
                container.addView(v, lp2b);
            }
            checkMark = new AssetImageView(activity, 2130838104);

            LayoutParams lp1a = new LayoutParams(DisplayUtil.dpToPx(18f), DisplayUtil.dpToPx(18f));
            // Copying the container's top margin puts the mark on the container's top-right corner
            // rather than above it.
            lp1a.topMargin = lp.topMargin;
            lp1a.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp1a.addRule(ALIGN_PARENT_TOP, TRUE);
            addView(checkMark, lp1a);

            // Every card starts unchecked; the outer constructor then checks only the option at
            // selectedIndex.
            setChecked(false);
            container.setOnClickListener(new PriceOptionClickListener(this, VipPackageView.this));
        }

        /**
         * Checked shows the mark and a green stroke of width 1; unchecked hides it and uses a grey
         * stroke of 0.5. The second drawable is the same in both states.
         */
        public void setChecked(boolean v) {
            // draw background
            checkMark.setVisibility(v ? VISIBLE : GONE);
            if(v) {
                container.setBackground(
                        DisplayUtil.createStateDrawable(
                                activity.createRoundedDrawableWithStroke(0, 2.5f, Color.parseColor("#10caa5"), 1),
                                activity.createRoundedDrawableWithStroke(Color.parseColor("#cccccc"), 2.5f, Color.parseColor("#10caa5"), 0.5f)
                ));
            } else {
                container.setBackground(
                        DisplayUtil.createStateDrawable(
                                activity.createRoundedDrawableWithStroke(0, 2.5f, Color.parseColor("#cccccc"), 0.5f),
                                activity.createRoundedDrawableWithStroke(Color.parseColor("#cccccc"), 2.5f, Color.parseColor("#10caa5"), 0.5f)
                ));
            }
        }

        /**
         * With no layout rule the icon sits at the card's top-left; each call adds a new view.
         */
        public void setIcon(int res) {
            icon = new AssetImageView(activity, res);
            LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(21f), DisplayUtil.dpToPx(16f));
            addView(icon, lp);
        }
    }


    /**
     * Built on the first showPayDialog and reused afterward, so its tab listeners are attached
     * only once.
     */
    PayTypeTabs dialog = null;

    /**
     * Starts at 4, the nationwide 90-day card; it indexes options, so it must stay within 0–6.
     */
    int selectedIndex = 4;

    /**
     * Province code passed with payments; the constructor makes sure it is never 0.
     */
    int province;
    String provinceName;


    public VipPackageView(ActivityBase base, int province){
        super(base);

        activity = base;
        this.province = province;
        // 0 means no province was given: use the current user's province, and 2 if that is also 0.
        if (this.province == 0) {
            this.province = UserMgr.currentUser.city.province;
            if (this.province == 0) this.province = 2;
        }
        provinceName = City.GetProvinceName(this.province);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(12f),
                DisplayUtil.dpToPx(20f));

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtil.dpToPx(2f);
        TextView v = TextStyles.createTextView(activity, 25, "开通VIP会员，联系方式免费看、随意畅聊！");
        addView(v, lp);

        options = new PriceOption[7];

        FormLayout form = new FormLayout(activity);
        addView(form, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Day counts shown per column; prices come from the price arrays at the same column index.
        int[] days = {30, 90, 365};
        // Padding of 12dp on each side plus two 10dp gaps make 44dp; on a 1080px screen at density
        // 3, (1080 - 132) / 3 = 316px per card.
        int optlen = (activity.getScreenSize().x - DisplayUtil.dpToPx(44f)) / 3;

        // first row: single-province VIP
        for (int j = 0; j < 3; j++){
            options[j] = new PriceOption(j, VIPManager.vipStatus.vip1Prices[j].money, days[j], provinceName, false);
            FormLayout.FormLayoutParams lp2 = new FormLayout.FormLayoutParams(optlen, LayoutParams.WRAP_CONTENT);
            lp2.topMargin = DisplayUtil.dpToPx(2.5f);
            // Only the first two cards in a row get a right margin, which keeps the three cards
            // and two gaps within the 44dp budget above.
            if (j < 2) lp2.rightMargin = DisplayUtil.dpToPx(10f);
            form.addView(options[j], lp2);
        }

        // second row: nationwide VIP
        for (int j = 0; j < 3; j++){
            options[j + 3] = new PriceOption(j + 3, VIPManager.vipStatus.vip2Prices[j].money, days[j], "全国", false);
            FormLayout.FormLayoutParams lp2 = new FormLayout.FormLayoutParams(optlen, LayoutParams.WRAP_CONTENT);
            lp2.topMargin = DisplayUtil.dpToPx(2.5f);
            if (j < 2) lp2.rightMargin = DisplayUtil.dpToPx(10f);
            form.addView(options[j + 3], lp2);
        }

        // Only the nationwide 90-day and 365-day cards get badge icons.
        options[4].setIcon(2130838186);
        options[5].setIcon(2130838178);

        // The diamond card takes a full row and always uses the third vip3Prices entry with 365
        // days.
        options[6] = new PriceOption(6, VIPManager.vipStatus.vip3Prices[2].money, days[2], "全国", true);
        FormLayout.FormLayoutParams lp3 = new FormLayout.FormLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.topMargin = DisplayUtil.dpToPx(2.5f);
        form.addView(options[6], lp3);



        // Run after all seven cards exist, because the default index points into the second row.
        options[selectedIndex].setChecked(true);

        TextView view = TextStyles.createStyledTextView(activity, 7, "", Gravity.CENTER);
        view.setLineSpacing(DisplayUtil.dpToPx(2f), 1.0f);
        view.setBackgroundColor(Color.parseColor("#c4b8ab"));
        view.setText("单省VIP，同省推荐，畅聊、联系方式直接查\n" +
                "全国VIP，全国推荐，超高性价比，优惠实用\n" +
                "钻石VIP，全国VIP，诚信区资格，专属客服");
        LayoutParams lp6 = new LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(64f));
        lp6.topMargin = DisplayUtil.dpToPx(10f);
        addView(view, lp6);

        TextView button = activity.addButton(this,
                "立即开通", 12, 0);
        button.setOnClickListener(new PayDialogClickListener(this));


    }


    /**
     * Builds the dialog only once and then pushes the same instance each time it is shown.
     */
    void showPayDialog() {
        if (dialog == null) {
            dialog = new PayTypeTabs(activity);
            dialog.alipayTab.setOnClickListener(new VipPackageAliPayListener(this));
            dialog.wechatTab.setOnClickListener(new VipPackageWeChatPayListener(this));
        }

        activity.pushPage(dialog);
    }

    /**
     * Level is the row plus one: index 4 gives 4/3+1 = 2 and column 1, so 3 months; index 6 gives
     * level 3 and always 12 months. Channel 1 pays by Alipay, 2 by WeChat, and any other value
     * does nothing.
     */
    void payByChannel(int channel) {

        int level = selectedIndex / 3 + 1;
        int month = 3;

        if (level < 3){
            switch (selectedIndex % 3){
                case 0: month = 1; break;
                case 1: month = 3; break;
                default: month = 12;
            }
        } else {
            month = 12;
        }

        if (channel == 1) {
            MoneyManager.PayVipByAli(level, month, province);

        } else if (channel == 2) {
            MoneyManager.PayVipByWeiChat(level, month, province);
        }
    }

    /**
     * The old card is unchecked before the index moves, so one check mark stays visible.
     */
    void setSelectedIndex(int index) {
        options[selectedIndex].setChecked(false);
        selectedIndex = index;
        options[selectedIndex].setChecked(true);
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        return lp;
    }
}
