/*
 * Builds a scrollable profile screen for the signed-in user or another user, editable only when
 * the viewer is that user. The target id arrives in the intent extras and is read from
 * onSetupTitleBar, which sets isSelf. onCreate then subscribes to the event bus and asks UserMgr
 * for the profile. The matching GetProfileResultEvent fills the basic rows, then the tag rows. Row
 * click listeners are attached only for the owner, and tag selections come back through
 * onActivityResult into the container recorded in selectorLayout.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.ProfileInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Event.GetProfileResultEvent;
import com.draberio.jianai360.Event.SaveProfileResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.MultipItemSelectActivity;

import java.util.Date;

import unnamed.LabeledRow;
import unnamed.FormLayout;
import unnamed.StringArrays;
import unnamed.EditNickNameClickListener;
import unnamed.EditInfoClickListener;
import unnamed.CityPickerClickListener;
import unnamed.OptionPickerClickListener;
import unnamed.NumberPickerClickListener;
import unnamed.MultiItemSelectClickListener;
import unnamed.ProfileOptions;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditMyInfomationActivity extends ActivityCommon {
    final static int panelColor = Color.parseColor("#f0f0f0");
    final static int dividerColor = Color.parseColor("#cccccc");
    ProfileInfo profileInfo;
    /**
     * Set to true only by readIntentExtras; it decides which profile is loaded, the title, whether
     * rows get click listeners, and whether arrows and placeholders are shown.
     */
    boolean isSelf = false;
    public City city;
    /**
     * Defaults stand until buildBasicSection overwrites all three from the loaded profile's birth
     * timestamp.
     */
    public int birthYear = 1990;
    public int birthMonth = 1;
    public  int birthDay = 1;
    int userId;
    /**
     * Stays null for other users' profiles, so onResume only refreshes the nickname on the owner's
     * screen.
     */
    LabeledRow nickNameItem = null;

    /**
     * Passes the user id under the "id" key that readIntentExtras reads back.
     */
    public static void start(Context context,int id) {
        Intent intent = new Intent();
        intent.setClass(context, EditMyInfomationActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the signed-in user's uid is used, so the screen falls back to the owner's
        // profile.
        if(bundle!=null)
            userId = bundle.getInt("id");
        else
            userId = UserMgr.currentUser.uid;

        // An id of 0 also counts as self, so start(context, 0) opens the owner's editable profile.
        if(userId == UserMgr.currentUser.uid || userId==0)
            isSelf = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // isSelf must already be set here; it is assigned only in readIntentExtras, which runs
        // from onSetupTitleBar.
        if(isSelf)
            UserMgr.loadOwnProfile();
        else
            UserMgr.loadProfile(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a nickname saved by the nickname editor, which writes
        // UserMgr.currentUser.nickName before finishing.
        if(nickNameItem!=null)
            nickNameItem.setValue(UserMgr.currentUser.nickName);
    }

    @Subscribe
    public void onEventMainThread(GetProfileResultEvent event) {
        // Results for other users are ignored; a result tagged 0 is accepted only on the owner's
        // screen. For example, with userId 42 and isSelf false, an event tagged 0 is dropped.
        if(event.GetTagIntValue()!=userId
            && !(event.GetTagIntValue()==0 && isSelf))
            return;

        if(event.isSuccess()) {
            // The basic section must be built before the detail section, because each adds its
            // header and panel to contentLayout in call order.
            profileInfo = event.item;
            buildBasicSection();
            buildDetailSection();
        } else {
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(SaveProfileResultEvent event) {
        if(!event.isSuccess()) {
            showTip(event.GetMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(panelColor);
    }

    void buildBasicSection() {
        addSectionHeader("基本资料");
        LinearLayout basicInfoLayout = new LinearLayout(this);
        basicInfoLayout.setOrientation(LinearLayout.VERTICAL);
        basicInfoLayout.setBackgroundColor(Color.WHITE);
        contentLayout.addView(basicInfoLayout,new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the owner gets the nickname row, and only that row is kept in nickNameItem for
        // onResume.
        if(isSelf) {
            // nick name
            nickNameItem = addValueRow(basicInfoLayout, "修改昵称", UserMgr.currentUser.nickName);
            nickNameItem.setOnClickListener(new EditNickNameClickListener(this));

            addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);
        }

        //sex
        addItemRow(basicInfoLayout,"性别", Sex.ToName(profileInfo.sex), false, null);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //birth date
        Date birthDate = new Date(profileInfo.birth * 1000L);
        // The Date getters count years from 1900 and months from 0, so getYear() 90 and getMonth()
        // 0 become 1990 and 1. The values follow the device's default time zone.
        birthYear = birthDate.getYear() + 1900;
        birthMonth = birthDate.getMonth() + 1;
        birthDay = birthDate.getDate();
        // The date is editable only when the profile allows it and the viewer is the owner. Other
        // viewers see the age in years, not the date.
        if (profileInfo.birthEditable && isSelf) {
            LabeledRow birthRow = addItemRow(basicInfoLayout, "年龄",
                    String.format("%d/%02d/%02d", birthYear, birthMonth, birthDay),
                    true, "只能修改一次");
            birthRow.setOnClickListener(new EditInfoClickListener(this, birthRow));
        } else {
            addItemRow(basicInfoLayout,"年龄",
                    isSelf? String.format("%d/%02d/%02d", birthYear, birthMonth, birthDay) :
                            profileInfo.age + "岁", false, null);
        }
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //city
        city = profileInfo.city;
        // city is kept in a public field as well as shown, and becomes clickable only when the
        // profile marks it editable and the viewer is the owner.
        if (city.editable && isSelf) {
            LabeledRow cityRow = addItemRow(basicInfoLayout, "所在地", city.GetFullCityName(),
                    true, "每个月只能修改一次");
            cityRow.setOnClickListener(new CityPickerClickListener(this, cityRow));
        } else {
            addItemRow(basicInfoLayout, "所在地", city.GetFullCityName(), false, null);
        }
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //monthly spend or spend level
        addOptionRow(profileInfo.sex == 1 ? ProfileOptions.monthlySpend : ProfileOptions.spendTier,
                "" + profileInfo.spend, basicInfoLayout);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //height
        addSliderRow("身高", "cm", 150, 220, profileInfo.height, basicInfoLayout, "height");
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //weight
        addSliderRow("体重", "kg", 40, 130, profileInfo.weight, basicInfoLayout, "weight");
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //occupation type
        addOptionRow(ProfileOptions.occupation, "" + profileInfo.zhiye, basicInfoLayout);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //education
        addOptionRow(ProfileOptions.education, "" + profileInfo.edu, basicInfoLayout);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //marriage
        addOptionRow(ProfileOptions.marriage, "" + profileInfo.marriage, basicInfoLayout);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //blood type
        addOptionRow(ProfileOptions.bloodType, "" + profileInfo.xue, basicInfoLayout);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //zodiac
        addItemRow(basicInfoLayout, "星座", ProfileOptions.zodiac.labelOf(profileInfo.con), false, null);
        addDivider(basicInfoLayout, dividerColor, 0.5f, 12, 0);

        //sexual orientation
        addItemRow(basicInfoLayout,"性取向",
                ProfileOptions.sexualOrientation.labelOf("" + profileInfo.sexual), false, null);

        addSimpleDivider(basicInfoLayout, dividerColor, 0.5f);
    }

    /**
     * Shows the option's label for the value, or a placeholder row when the value is empty or has
     * no label. The row becomes a picker only for the owner.
     */
    void addOptionRow(ProfileOptions.OptionItem option, String value, LinearLayout layout) {
        LabeledRow row;
        if(value.length() > 0) {
            if(option.labelOf(value).length()>0) {
                row = addValueRow(layout, option.title, option.labelOf(value));
            } else {
                row = addPlainRow(layout, option.title);
            }
        } else {
            row = addPlainRow(layout, option.title);
        }

        if(isSelf)
            row.setOnClickListener(new OptionPickerClickListener(this,option,row));

    }

    void addSliderRow(String title,String unit, int from, int to, int value, LinearLayout layout,String key) {
        LabeledRow row;
        // Zero and negative values count as unset, so a weight of 0 shows the placeholder rather
        // than "0kg".
        if(value > 0)
            row = addValueRow(layout,title,value + unit);
        else
            row = addPlainRow(layout,title);

        if(isSelf) {
            // The numbered labels run from `from` to `to` with the unit appended. `from` is passed
            // along with them to the listener.
            String[] items = StringArrays.createNumberedArray(from, to, unit);
            row.setOnClickListener(new NumberPickerClickListener(this, row, unit, title, items, from, key));
        }
    }

    void buildDetailSection() {
        addSectionHeader("详细资料");
        LinearLayout detailLayout = new LinearLayout(this);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.setBackgroundColor(Color.WHITE);
        contentLayout.addView(detailLayout,new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addTagRow(ProfileOptions.valuedTrait, profileInfo.hangye, detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        //current status
        addTagRow(ProfileOptions.currentStatus, profileInfo.status, detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        //future expectation
        addTagRow(profileInfo.sex == 1 ? ProfileOptions.partnerExpectation : ProfileOptions.futureExpectation,
                profileInfo.expect, detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        //skills
        addTagRow(ProfileOptions.skills,profileInfo.sc,detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        addTagRow(ProfileOptions.wantToLearn, profileInfo.want, detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        //sexual attitude
        addTagRow(ProfileOptions.sexualAttitude, profileInfo.td_x, detailLayout);
        addDivider(detailLayout, dividerColor, 0.5f, 12, 0);

        //love attitude
        addTagRow(ProfileOptions.loveAttitude,profileInfo.td_q,detailLayout);

        addSimpleDivider(detailLayout, dividerColor, 0.5f);
    }

    /**
     * Builds a container whose child 0 is the label row and child 1 is the tag layout.
     * onActivityResult depends on that child order, and the container's tag holds the current raw
     * value.
     */
    void addTagRow(ProfileOptions.RangeOption option, String value, LinearLayout layout) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        layout.addView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LabeledRow lblRow;
        container.setTag(value);

        if(value.length() > 0) {
            // A single space as the value keeps the row in its filled style while the selected
            // tags appear underneath.
            lblRow = addValueRow(container, option.title, " ");
        } else {
            lblRow = addPlainRow(container, option.title);
        }
        // Clearing the row background lets the container's color-state drawable show the pressed
        // state across the whole block.
        lblRow.setBackground(null);

        container.setBackground(DisplayUtil.createColorStateDrawable(
                Color.WHITE,
                Color.parseColor("#cccccc")));
        FormLayout tagLayout = new FormLayout(this);
        tagLayout.setPadding(DisplayUtil.dpToPx(9.0F), 0,
                DisplayUtil.dpToPx(28.0F), DisplayUtil.dpToPx(11.0F));

        container.addView(tagLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fillTags(tagLayout, option, value);

        if(isSelf)
            container.setOnClickListener(new MultiItemSelectClickListener(this,container,option));
    }

    /**
     * Points to the container built by addTagRow whose selection is open. A selection result
     * arriving while it is null is dropped.
     */
    public LinearLayout selectorLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registers again if the subscription is missing when a result comes back, so later
        // profile and save events still arrive.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Only an OK result of the selection (request 1) is applied, and only while selectorLayout
        // is set.
        if(requestCode == 1 && resultCode == RESULT_OK && selectorLayout != null) {//如果是确定则显示新增的标签
            Bundle bundle = data.getExtras();
            String value = bundle.getString("value");
            // Casts the children by position, relying on the order built in addTagRow.
            FormLayout tagLayout = (FormLayout)selectorLayout.getChildAt(1);
            LabeledRow lblRow=(LabeledRow)selectorLayout.getChildAt(0);
            // Labels are resolved through the option set held statically by
            // MultipItemSelectActivity, not through the option originally passed to addTagRow.
            fillTags(tagLayout, MultipItemSelectActivity.config, value);
            if(value.length() > 0) {
                lblRow.setValue(" ");
            } else {
                // An empty selection restores the placeholder, and fillTags hides the tag layout.
                lblRow.setValue("请选择");
            }
            // Storing the new value on the container keeps its tag in step with the displayed
            // tags.
            selectorLayout.setTag(value);
        }
    }

    /**
     * Rebuilds the tag views from scratch, so repeated calls never duplicate tags. An empty value
     * string hides the layout entirely (GONE) instead of leaving blank space.
     */
    void fillTags(FormLayout layout, ProfileOptions.RangeOption option, String values) {
        layout.removeAllViews();
        if(values.length() > 0) {
            layout.setVisibility(View.VISIBLE);
            // labelsOf turns the stored value string into display labels, and one tag view is
            // added per label.
            String[] labels = option.labelsOf(values);
            for(int i=0;i<labels.length;i++) {
                TextView tag=TextStyles.createStyledTextView(this, 12,
                        labels[i], 17);
                tag.setBackgroundColor(Color.parseColor("#f0f0f0"));
                tag.setPadding(DisplayUtil.dpToPx(8.0F), 0, DisplayUtil.dpToPx(8.0F),0);
                FormLayout.FormLayoutParams params = new FormLayout.FormLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(23.0F));
                params.leftMargin = params.rightMargin= DisplayUtil.dpToPx(6.0F);
                params.bottomMargin = DisplayUtil.dpToPx(5.0F);
                layout.addView(tag,params);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a 48dp row. A non-null tag adds a parenthesized note, such as the one-change limit on
     * the birth date. Arrows are hidden when the viewer is not the owner.
     */
    LabeledRow addItemRow(LinearLayout layout, String label,
                          String value, boolean enabled, String tag) {
        LabeledRow row = new LabeledRow(this,label,value,enabled,
                15,
                14);
        layout.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F)));
        if(tag!=null)
            row.setCustomContent(TextStyles.createStyledTextView(
                    this,27, "（" + tag+"）", 19));
        if(!isSelf) {
            row.hideArrow();
        }
        return row;
    }

    LabeledRow addPlainRow(LinearLayout layout, String label) {
        // The "请选择" placeholder appears only for the owner; other viewers see an empty value with
        // a different last constructor argument.
        LabeledRow row = new LabeledRow(this,label,isSelf? "请选择" : "",
                15,
                isSelf?
                14:
                12);
        layout.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F)));
        if(!isSelf) {
            row.hideArrow();
        }
        return row;
    }

    LabeledRow addValueRow(LinearLayout layout, String label,String value) {
        // Always builds an enabled row with no note.
        return addItemRow(layout, label, value, true, null);
    }

    void addSectionHeader(String title) {
        TextView detailsTitle = TextStyles.createStyledTextView(this, 12,
                title, 19);
        detailsTitle.setPadding(DisplayUtil.dpToPx(12.0F), 0, 0, 0);
        LinearLayout.LayoutParams basicInfoParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44.0F));
        contentLayout.addView(detailsTitle, basicInfoParams);
        // Each section header is followed by a divider on contentLayout, before the caller adds
        // its white panel.
        addSimpleDivider(contentLayout, dividerColor, 0.5f);
    }

    @Override
    protected void onSetupTitleBar() {
        // The intent must be read first, because the title and every later isSelf check depend on
        // it.
        readIntentExtras();
        LayoutHelper.showMessage(this, titleBar,
                isSelf?"编辑资料":"TA的资料");
    }

    @Override
    protected void onLayoutReady() {

        scrollToTop();
    }

}
