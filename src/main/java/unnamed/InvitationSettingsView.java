/*
 * Builds the vertical form for an invitation's settings and holds the values the user picks. The
 * constructor lays out two collapsible sections, one for date type and one for expiry, then the
 * time and fee rows, and then the target rows for location, the optional wealth value and gender.
 * Small listener classes read and write this view's package-visible fields. They update dateType,
 * expireType, timeType, feeType and the shared condition object, and they drive the two
 * ChildRevealAnimator panels with block and unblock. Any change of dateType or expireType runs
 * refreshValidity, which tells the StateListener only when the isPlaying result flips. commitInput
 * copies the typed wealth value into condition.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.DateTimeType;
import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.MinMaxRange;
import com.draberio.jianai360.Entity.YaoYueCondition;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;
import android.text.InputType;

public class InvitationSettingsView extends TouchBlockingLayout implements PlaybackControl {
    /**
     * Each entry is (days, count, cost, color), and expireType indexes this array; for example,
     * index 0 is 1 day, 5 places and 50 gold. The four entries are laid out two per row in
     * buildExpireSection.
     */
    public static final ExpireOption[] expireOptions = {new ExpireOption(1, 5, 50, Color.parseColor("#f2be32")), new ExpireOption(3, 10, 120, Color.parseColor("#f2a732")), new ExpireOption(7, 20, 200, Color.parseColor("#f29532")), new ExpireOption(15, 50, 380, Color.parseColor("#f27632"))};
    static final int dividerColor = Color.parseColor("#cccccc");
    /**
     * Receives onStateChanged only when refreshValidity sees isPlaying change; it may be null, and
     * then changes are not reported.
     */
    StateListener listener;
    TextView dateTypeText;
    AssetImageView dateTypeIcon;
    AssetImageView dateTypeArrow;
    TextView expireText;
    AssetImageView expireArrow;
    /**
     * Created on the first header tap by DateTypeToggleListener, and null until then.
     */
    ChildRevealAnimator dateTypePanel;
    FrameLayout dateTypeContainer;
    /**
     * Created on the first header tap by ExpireToggleListener, and null until then.
     */
    ChildRevealAnimator expirePanel;
    FrameLayout expireContainer;
    /**
     * Date type number passed to the DateType helpers for the header's name and icon; grid taps
     * replace it.
     */
    public int dateType = 1;
    /**
     * Index into expireOptions; the default 2 selects the 7-day option with 20 places for 200
     * gold.
     */
    public int expireType = 2;
    /**
     * One-based, while the time wheel is zero-based: the default 4 opens the wheel at index 3, and
     * a pick at index i stores i + 1.
     */
    public int timeType = 4;
    /**
     * 1 selects "我付", 2 selects "AA" and 3 selects "对方买单", as setFeeType maps them.
     */
    public int feeType = 1;
    /**
     * The sex is set opposite to the user's: getSex() returning 1 gives 2, and any other value
     * gives 1. MinMaxRange starts at (18, 0), and the city starts at (0, 0).
     */
    public YaoYueCondition condition = new YaoYueCondition(new City(0, 0), new MinMaxRange(18, 0), UserMgr.getSex() == 1 ? 2 : 1, 0);
    /**
     * Last isPlaying value seen by refreshValidity; it starts false, so the first valid state
     * counts as a change.
     */
    boolean lastValid = false;
    ActivityBase activity;
    LabeledRow timeItem;
    ChoiceButton theirPayButton;
    ChoiceButton splitPayButton;
    ChoiceButton myPayButton;
    LabeledRow locationItem;
    EditText wealthInput;
    ChoiceButton anyGenderButton;
    ChoiceButton maleButton;
    ChoiceButton femaleButton;

    public InvitationSettingsView(ActivityBase activity) {
        super(activity);
        setOrientation(LinearLayout.VERTICAL);
        this.activity = activity;
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        setPadding(0, 0, 0, DisplayUtil.dpToPx(20.0f));
        // The two sections are built first, so dateTypeText, dateTypeIcon and expireText exist
        // before setDateType and setDateExpireType use them at the end of the constructor.
        buildDateSection(activity);
        buildExpireSection(activity);
        LinearLayout containerLayout = new LinearLayout(this.activity);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setBackgroundColor(-1);
        addView(containerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.activity.addSimpleDivider(this, dividerColor, 0.5f);
        LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0f));
        this.timeItem = new LabeledRow(activity, "时间", "请选择", 15, 14);
        this.timeItem.setValue(DateTimeType.ToName(this.timeType));
        containerLayout.addView(this.timeItem, itemLayoutParam);
        this.timeItem.setOnClickListener(new TimePickClickListener(this));
        this.activity.addDivider(containerLayout, dividerColor, 0.5f, 12, 0);
        LinearLayout container = new LinearLayout(this.activity);
        containerLayout.addView(container, itemLayoutParam);
        container.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = TextStyles.createStyledTextView(this.activity, 4, "费用", 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.leftMargin = DisplayUtil.dpToPx(15.0f);
        container.addView(textView, layoutParams);
        View view = new View(this.activity);
        view.setBackgroundColor(dividerColor);
        View view2 = new View(this.activity);
        view2.setBackgroundColor(dividerColor);
        // One set of params is shared by both thin vertical dividers between the three fee
        // buttons.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(18.0f));
        this.theirPayButton = new ChoiceButton(this.activity, "对方买单");
        this.splitPayButton = new ChoiceButton(this.activity, "AA");
        this.myPayButton = new ChoiceButton(this.activity, "我付");
        // This call must follow the creation of the three fee buttons, because setFeeType
        // dereferences each of them.
        setFeeType(this.feeType);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(84.0f), LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(this.theirPayButton, param2);
        container.addView(view, layoutParams2);
        // The "AA" and "我付" buttons share this 68.5dp width; the first button is 84dp wide.
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(68.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(this.splitPayButton, param3);
        container.addView(view2, layoutParams2);
        container.addView(this.myPayButton, param3);
        TextView textView2 = TextStyles.createStyledTextView(activity, 12, "约会对象:", 16);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0f));
        param.leftMargin = DisplayUtil.dpToPx(12.0f);
        addView(textView2, param);
        this.activity.addSimpleDivider(this, dividerColor, 0.5f);
        LinearLayout layoutContainer = new LinearLayout(activity);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);
        layoutContainer.setBackgroundColor(-1);
        addView(layoutContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.locationItem = new LabeledRow(this.activity, "所在地", "请选择", 12, 14);
        this.locationItem.setValue("全国");
        layoutContainer.addView(this.locationItem, itemLayoutParam);
        this.activity.addDivider(layoutContainer, dividerColor, 0.5f, 12, 0);
        // The wealth row exists only when the user's sex is 2. commitInput checks the same
        // condition, because wealthInput is null otherwise.
        if (UserMgr.currentUser.sex == 2) {
            LinearLayout params4 = new LinearLayout(activity);
            params4.setOrientation(LinearLayout.HORIZONTAL);
            params4.setBackgroundColor(-1);
            params4.setGravity(Gravity.CENTER_VERTICAL);
            layoutContainer.addView(params4, itemLayoutParam);
            TextView textView3 = TextStyles.createStyledTextView(this.activity, 4, "财富值大于：", 16);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            layoutParams3.leftMargin = DisplayUtil.dpToPx(12.0f);
            params4.addView(textView3, layoutParams3);
            this.wealthInput = new EditText(this.activity);
            this.wealthInput.setHint("0~6666666");
            this.wealthInput.setText("0");
            this.wealthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.wealthInput.setBackground(null);
            this.wealthInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            this.wealthInput.setPadding(DisplayUtil.dpToPx(4.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
            InputFilters.setLengthAndCharType(this.wealthInput, 7, 2);
            params4.addView(this.wealthInput, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(120.0f), LinearLayout.LayoutParams.MATCH_PARENT));
            this.activity.addDivider(layoutContainer, dividerColor, 0.5f, 12, 0);
        }
        LinearLayout containParam = new LinearLayout(this.activity);
        layoutContainer.addView(containParam, itemLayoutParam);
        containParam.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView4 = TextStyles.createStyledTextView(this.activity, 4, "性别", 16);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.leftMargin = DisplayUtil.dpToPx(15.0f);
        layoutParams4.weight = 1.0f;
        containParam.addView(textView4, layoutParams4);
        View view3 = new View(this.activity);
        view3.setBackgroundColor(dividerColor);
        View view4 = new View(this.activity);
        view4.setBackgroundColor(dividerColor);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(18.0f));
        this.anyGenderButton = new ChoiceButton(this.activity, "不限");
        this.maleButton = new ChoiceButton(this.activity, "男");
        this.femaleButton = new ChoiceButton(this.activity, "女");
        // The preselection follows the same rule as condition.sex: a user sex of 1 selects the
        // female button, matching condition.sex 2, and a user sex of 2 selects the male button,
        // matching 1.
        this.maleButton.setSelected(UserMgr.getSex() == 2);
        this.femaleButton.setSelected(UserMgr.getSex() == 1);
        this.anyGenderButton.setSelected(false);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(84.0f), LinearLayout.LayoutParams.MATCH_PARENT);
        containParam.addView(this.anyGenderButton, layoutParams6);
        containParam.addView(view3, layoutParams5);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(68.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        containParam.addView(this.maleButton, layoutParams7);
        containParam.addView(view4, layoutParams5);
        containParam.addView(this.femaleButton, layoutParams7);
        this.activity.addDivider(layoutContainer, dividerColor, 0.5f, 0, 0);
        // Listeners are bound only after every fee and gender button and locationItem have been
        // created.
        bindClickListeners();
        // Reapplying the defaults fills the expiry text, which is otherwise still "请选择", and runs
        // refreshValidity.
        setDateType(this.dateType);
        setDateExpireType(this.expireType);
    }

    /**
     * Stores the type, refreshes the header name and icon through DateType, and then rechecks
     * validity.
     */
    void setDateType(int type) {
        this.dateType = type;
        this.dateTypeText.setText(DateType.ToName(type));
        this.dateTypeIcon.setImageResourceId(DateType.ToResId(type));
        refreshValidity();
    }

    /**
     * The type must be a valid expireOptions index from 0 to 3. For example, index 0 shows "1天"
     * and index 3 shows "15天".
     */
    void setDateExpireType(int type) {
        this.expireType = type;
        this.expireText.setText(expireOptions[this.expireType].days + "天");
        refreshValidity();
    }

    /**
     * Selects exactly one fee button by comparing feeType with 3, 2 and 1; any other value leaves
     * all three unselected.
     */
    void setFeeType(int type) {
        this.feeType = type;
        this.theirPayButton.setSelected(this.feeType == 3);
        this.splitPayButton.setSelected(this.feeType == 2);
        this.myPayButton.setSelected(this.feeType == 1);
    }

    /**
     * Builds the date type header, with its label, icon, name and arrow, and below it the hidden
     * grid of selectable types. Tapping the header toggles the grid.
     */
    void buildDateSection(ActivityBase activity) {
        LinearLayout sectionLayout = new LinearLayout(activity);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setBackgroundColor(-1);
        addView(sectionLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(DisplayUtil.dpToPx(15.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        sectionLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0f)));
        activity.addSimpleDivider(sectionLayout, dividerColor, 0.5f);
        layout.addView(TextStyles.createTextView(activity, 4, "邀约主题"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // This zero-width weighted spacer pushes the icon, name and arrow to the right edge.
        layout.addView(new View(this.activity), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        this.dateTypeIcon = new AssetImageView(activity, DateType.ToResId(this.dateType));
        layout.addView(this.dateTypeIcon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18.0f), DisplayUtil.dpToPx(18.0f)));
        this.dateTypeText = TextStyles.createStyledTextView(activity, 12, DateType.ToName(this.dateType), 5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtil.dpToPx(3.0f);
        layoutParams.rightMargin = DisplayUtil.dpToPx(3.0f);
        layout.addView(this.dateTypeText, layoutParams);
        // drawable resource id of the arrow icon
        this.dateTypeArrow = new AssetImageView(activity, 2130838128);
        this.dateTypeArrow.setRotation(180.0f);
        layout.addView(this.dateTypeArrow, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(13.0f), DisplayUtil.dpToPx(7.0f)));
        layout.setOnClickListener(new DateTypeToggleListener(this));
        // Each cell is a fifth of the screen width, so the grid has five columns.
        int gem = activity.getScreenSize().x / 5;
        int height = DisplayUtil.dpToPx(86.0f);
        this.dateTypeContainer = new FrameLayout(activity);
        this.dateTypeContainer.setPadding(0, DisplayUtil.dpToPx(8.0f), 0, DisplayUtil.dpToPx(8.0f));
        // The fixed height of two 94dp rows is also the reveal height in DateTypeToggleListener.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(94.0f) * 2);
        sectionLayout.addView(this.dateTypeContainer, layoutParams2);
        for (int i = DateType.Start; i <= DateType.End; i++) {
            // Types count from 1, so cell i sits at row (i-1)/5 and column (i-1)%5. For example, i
            // = 7 gives row 1 and column 1, so it is offset by one cell width and one 86dp height.
            int y = (i - 1) / 5;
            int x = (i - 1) % 5;
            LinearLayout itemLayout = new LinearLayout(activity);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(gem, height);
            layoutParams3.leftMargin = x * gem;
            layoutParams3.topMargin = y * height;
            this.dateTypeContainer.addView(itemLayout, layoutParams3);
            // types 8 and 9 are shown in swapped order
            int dateType = i < 8 ? i : i == 8 ? 9 : 8;
            View dateIconView = new View(activity);
            dateIconView.setBackgroundResource(DateType.ToResId2(dateType));
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(50.0f), DisplayUtil.dpToPx(50.0f));
            layoutParams4.topMargin = DisplayUtil.dpToPx(7.0f);
            layoutParams4.bottomMargin = DisplayUtil.dpToPx(10.0f);
            itemLayout.addView(dateIconView, layoutParams4);
            itemLayout.addView(TextStyles.createTextView(activity, 10, DateType.ToName(dateType)), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The listener receives the displayed type, not the loop index, so tapping the eighth
            // cell selects type 9.
            itemLayout.setOnClickListener(new DateTypeItemClickListener(this, dateType));
        }
        // The grid stays hidden until the header is tapped.
        this.dateTypeContainer.setVisibility(View.GONE);
        activity.addSimpleDivider(sectionLayout, dividerColor, 0.5f);
    }

    /**
     * Builds the expiry header, with its label, hint, chosen days and arrow, and below it a hidden
     * two-by-two set of colored option tiles, one per expireOptions entry.
     */
    void buildExpireSection(ActivityBase activity) {
        LinearLayout sectionLayout = new LinearLayout(activity);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setBackgroundColor(-1);
        addView(sectionLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(DisplayUtil.dpToPx(15.0f), 0, DisplayUtil.dpToPx(12.0f), 0);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        sectionLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0f)));
        activity.addSimpleDivider(sectionLayout, dividerColor, 0.5f);
        layout.addView(TextStyles.createTextView(activity, 4, "有效期"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(TextStyles.createStyledTextView(this.activity, 33, " (即邀约将会展示多少天)", 3), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        this.expireText = TextStyles.createStyledTextView(activity, 12, "请选择", 5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.dpToPx(3.0f);
        layout.addView(this.expireText, layoutParams);
        // drawable resource id of the arrow icon
        this.expireArrow = new AssetImageView(activity, 2130838128);
        this.expireArrow.setRotation(180.0f);
        layout.addView(this.expireArrow, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(13.0f), DisplayUtil.dpToPx(7.0f)));
        layout.setOnClickListener(new ExpireToggleListener(this));
        // The tile width is half of the screen width minus 36dp, giving two columns.
        int gem = (activity.getScreenSize().x - DisplayUtil.dpToPx(36.0f)) / 2;
        int height = DisplayUtil.dpToPx(86.0f);
        this.expireContainer = new FrameLayout(activity);
        this.expireContainer.setPadding(DisplayUtil.dpToPx(6.0f), DisplayUtil.dpToPx(8.0f), DisplayUtil.dpToPx(6.0f), DisplayUtil.dpToPx(8.0f));
        // The container height is twice the sum of the 8dp top padding and the 86dp row height,
        // the same value ExpireToggleListener passes to its animator.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (this.expireContainer.getPaddingTop() + height) * 2);
        sectionLayout.addView(this.expireContainer, layoutParams2);
        int padding = this.expireContainer.getPaddingLeft();
        // This 7dp inset is applied above each tile and taken twice from its height, so the tiles
        // in adjacent rows do not touch.
        int y = DisplayUtil.dpToPx(7.0f);
        for (int i = 0; i < expireOptions.length; i++) {
            // Option i sits at row i/2 and column i%2. For example, i = 3 gives row 1 and column
            // 1, so leftMargin = (2*padding + gem) + padding and topMargin = height + y.
            int gap = i / 2;
            int count = i % 2;
            LinearLayout expireItemLayout = new LinearLayout(activity);
            expireItemLayout.setOrientation(LinearLayout.VERTICAL);
            expireItemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            expireItemLayout.setBackground(ActivityBase.createRoundedDrawable(expireOptions[i].color, 2.5f));
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(gem, height - (y * 2));
            layoutParams3.leftMargin = ((padding * 2) + gem) * count;
            layoutParams3.leftMargin += padding;
            layoutParams3.topMargin = gap * height;
            layoutParams3.topMargin += y;
            this.expireContainer.addView(expireItemLayout, layoutParams3);
            TextView textView1 = TextStyles.createTextView(activity, 2, "有效期" + expireOptions[i].days + "天");
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams4.topMargin = DisplayUtil.dpToPx(14.0f);
            layoutParams4.bottomMargin = DisplayUtil.dpToPx(7.0f);
            expireItemLayout.addView(textView1, layoutParams4);
            // The second line shows the option's count and cost, for example "5个报名名额/50金币" for the
            // first option.
            expireItemLayout.addView(TextStyles.createTextView(activity, 11, expireOptions[i].count + "个报名名额/" + expireOptions[i].cost + "金币"), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            expireItemLayout.setOnClickListener(new ExpireItemClickListener(this, i));
        }
        this.expireContainer.setVisibility(View.GONE);
        activity.addSimpleDivider(sectionLayout, dividerColor, 0.5f);
    }

    /**
     * Connects each fee button, each gender button and the location row to its listener; the time
     * row and the two section headers are connected where they are built.
     */
    void bindClickListeners() {
        this.splitPayButton.setOnClickListener(new FeeTypeTwoClickListener(this));
        this.theirPayButton.setOnClickListener(new FeeTypeThreeClickListener(this));
        this.myPayButton.setOnClickListener(new FeeTypeOneClickListener(this));
        this.maleButton.setOnClickListener(new MaleClickListener(this));
        this.femaleButton.setOnClickListener(new FemaleClickListener(this));
        this.anyGenderButton.setOnClickListener(new AnyGenderClickListener(this));
        this.locationItem.setOnClickListener(new CityPickClickListener(this));
    }

    @Override
    public void setListener(StateListener stateListener) {
        this.listener = stateListener;
    }

    /**
     * Valid when dateType is positive and expireType is not negative; with the defaults 1 and 2,
     * this is true.
     */
    @Override
    public boolean isPlaying() {
        return this.dateType > 0 && this.expireType >= 0;
    }

    /**
     * Flips lastValid only when it differs from isPlaying, and notifies the listener, if one is
     * set, with the new value. Repeated calls with no change send nothing.
     */
    void refreshValidity() {
        if (this.lastValid != isPlaying()) {
            this.lastValid = !this.lastValid;
            if (this.listener != null) {
                this.listener.onStateChanged(this.lastValid);
            }
        }
    }

    @Override
    public void togglePlayback() {
        // Only re-runs the validity check; it notifies the listener only if the state changed
        // since the last check.
        refreshValidity();
    }

    /**
     * Builds the confirmation text from the chosen option. With the default index 2, it gives 7
     * days, 20 places and 200 gold.
     */
    public String getPrompt() {
        ExpireOption opt = expireOptions[this.expireType];
        return "有效期" + opt.days + "天，" + opt.count + "个报名名额\n需花费" + opt.cost + "金币";
    }

    public int getCostGold() {
        // Gold cost of the selected expiry option; for example, 200 for the default index 2.
        return expireOptions[this.expireType].cost;
    }

    /**
     * condition.caiFuZhi changes only here: blank input stores 0, and otherwise the trimmed text
     * is parsed as an integer. When the user's sex is not 2, the value is left unchanged.
     */
    public void commitInput() {
        if (UserMgr.currentUser.sex == 2) {
            String txt = this.wealthInput.getText().toString().trim();
            if (txt.length() > 0) {
                this.condition.caiFuZhi = Integer.parseInt(txt);
            } else {
                this.condition.caiFuZhi = 0;
            }
        }
    }

    /**
     * One expiry choice: how many days an invitation is shown, the count of places, the gold cost
     * and the tile color.
     */
    public static class ExpireOption {
        public int color;
        public int cost;
        public int count;
        public int days;

        public ExpireOption(int days, int count, int cost, int color) {
            this.days = days;
            this.count = count;
            this.cost = cost;
            this.color = color;
        }
    }
}
