/*
 * Holds the user-search conditions in static fields, builds one row per condition, and turns them
 * into a JSON condition string. onSetupContent reads the statics to set each row's text, selection
 * and switch state, and sets the default target sex on the first visit. The listener classes
 * receive the activity and reach its rows through public fields or the static getters.
 * buildSearchConfig reads only the statics, so whatever the listeners write back is what gets
 * searched.
 */
package com.draberio.jianai360.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.UserMgr;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgeRangeClickListener;
import unnamed.ChoiceButton;
import unnamed.CityClickListener;
import unnamed.CollapseFilterClickListener;
import unnamed.ExpandFilterClickListener;
import unnamed.HeightClickListener;
import unnamed.LabeledRow;
import unnamed.SearchConfirmListener;
import unnamed.SelectFirstTypeClickListener;
import unnamed.SelectSecondTypeClickListener;
import unnamed.SwitchRow;
import unnamed.TextStyles;
import unnamed.VipOnlyCheckedListener;
import unnamed.VipUpgradeClickListener;

/**
 * Search conditions for the user search. The choices live in statics so the next visit starts
 * from them; "搜索" posts buildSearchConfig() and closes the screen.
 */
public class FindFateSearchConfigActivity extends ActivityCommon {
    /**
     * Kept for the whole process, so every visit opens with the previous choices.
     */
    public static int minAge = 18;
    /**
     * 0 means no upper age limit and is shown as "不限".
     */
    public static int maxAge = 0;
    public static int minHeight = 150;
    /**
     * 0 means no upper height limit and is shown as "不限".
     */
    public static int maxHeight = 0;
    /** 1 male, 2 female; 0 until the first visit picks the other sex. */
    public static int targetSex = 0;
    public static boolean onlyWithPhoto = false;
    public static boolean requireIdVerify = false;
    public static boolean sortByRank = false;
    public static City city = new City(0, 0);

    public LabeledRow ageRow;
    public LabeledRow heightRow;
    public LabeledRow locationRow;
    public ChoiceButton maleOption;
    public ChoiceButton femaleOption;
    public ChoiceButton anyPhotoOption;
    public ChoiceButton withPhotoOption;
    public View divider;
    SwitchRow sortRow;
    SwitchRow idVerifyRow;

    /** What the search screen posts; condition is the SearchCustom condition text. */
    public static class SearchConfig {
        public final String condition;

        SearchConfig(String condition) {
            this.condition = condition;
        }
    }

    /**
     * Static accessors let the listener classes, which hold only the activity, reach the
     * package-private switch rows.
     */
    public static SwitchRow getIdVerifyRow(FindFateSearchConfigActivity a) {
        return a.idVerifyRow;
    }

    public static SwitchRow getSortRow(FindFateSearchConfigActivity a) {
        return a.sortRow;
    }

    @Override
    protected void onSetupTitleBar() {
        addDefaultTitleButton("条件搜索", "搜索").setOnClickListener(new SearchConfirmListener(this));
    }

    @Override
    protected void onSetupContent() {
        if (targetSex == 0) {
            // Defaults to the other sex: a user whose sex is 1 searches for 2, and any other value
            // searches for 1. The check on 0 makes this happen only while no target has been
            // chosen yet.
            targetSex = UserMgr.getSex() == 1 ? 2 : 1;
        }

        maleOption = new ChoiceButton(this, "男");
        femaleOption = new ChoiceButton(this, "女");
        maleOption.setOnClickListener(new CollapseFilterClickListener(this));
        femaleOption.setOnClickListener(new ExpandFilterClickListener(this));
        addChoiceRow("性别", maleOption, femaleOption, 12);

        ageRow = addRow("年龄", new AgeRangeClickListener(this));
        // With the defaults this shows "18岁-不限"; with maxAge 30 it shows "18岁-30岁".
        ageRow.setValue(minAge + "岁-" + (maxAge == 0 ? "不限" : maxAge + "岁"));
        heightRow = addRow("身高", new HeightClickListener(this));
        // With the defaults this shows "150cm-不限".
        heightRow.setValue(minHeight + "cm-" + (maxHeight == 0 ? "不限" : maxHeight + "cm"));
        locationRow = addRow("所在地", new CityClickListener(this));
        locationRow.setValue(city.GetFullCityName());

        anyPhotoOption = new ChoiceButton(this, "不限");
        withPhotoOption = new ChoiceButton(this, "有照片");
        anyPhotoOption.setOnClickListener(new SelectFirstTypeClickListener(this));
        withPhotoOption.setOnClickListener(new SelectSecondTypeClickListener(this));
        // The two photo options are set from one flag, so exactly one of them starts selected.
        anyPhotoOption.setSelected(!onlyWithPhoto);
        withPhotoOption.setSelected(onlyWithPhoto);
        addChoiceRow("照片", anyPhotoOption, withPhotoOption, 0);

        LinearLayout vipHeader = new LinearLayout(this);
        vipHeader.setGravity(Gravity.CENTER_VERTICAL);
        vipHeader.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        // The weight-1 label takes the free width, which pushes the upgrade link to the right end
        // of the 36dp header.
        vipHeader.addView(TextStyles.createTextView(this, 12, "VIP专享"), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView upgrade = TextStyles.createTextView(this, 31, "开通VIP >");
        upgrade.setOnClickListener(new VipUpgradeClickListener(this));
        vipHeader.addView(upgrade);
        contentLayout.addView(vipHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(36)));

        // Both switches start from their statics and share one VipOnlyCheckedListener.
        sortRow = addSwitchRow("诚信度优先排序", sortByRank);
        divider = new View(this);
        divider.setBackgroundColor(Color.parseColor("#cccccc"));
        contentLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(0.5f)));
        idVerifyRow = addSwitchRow("只看实名认证", requireIdVerify);

        // Only a female target can be filtered on ID verification.
        maleOption.setSelected(targetSex == 1);
        // Any target other than 1 counts as female here, which keeps the divider and the
        // ID-verification row visible.
        femaleOption.setSelected(targetSex != 1);
        divider.setVisibility(targetSex == 1 ? View.GONE : View.VISIBLE);
        idVerifyRow.setVisibility(targetSex == 1 ? View.GONE : View.VISIBLE);
    }

    LabeledRow addRow(String title, View.OnClickListener listener) {
        LabeledRow row = new LabeledRow(this, title, 12, 12);
        row.setOnClickListener(listener);
        contentLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48)));
        return row;
    }

    void addChoiceRow(String title, ChoiceButton first, ChoiceButton second, int marginTopDp) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        // The weight-1 title fills the width left over after the two fixed 68.5dp buttons.
        row.addView(TextStyles.createTextView(this, 4, title), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(first, new LinearLayout.LayoutParams(dpToPx(68.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        row.addView(second, new LinearLayout.LayoutParams(dpToPx(68.5f), LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48));
        lp.topMargin = dpToPx(marginTopDp);
        contentLayout.addView(row, lp);
        // Each choice row is followed by a 0.5dp divider.
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
    }

    SwitchRow addSwitchRow(String title, boolean checked) {
        SwitchRow row = new SwitchRow(this, title, 12, 12);
        row.setBackgroundColor(Color.WHITE);
        row.switchView.setChecked(checked);
        row.switchView.setOnCheckedChangeListener(new VipOnlyCheckedListener(this));
        contentLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(48)));
        return row;
    }

    /**
     * The statics as the condition text FateCustomSearchList passes to FindFateMgr.SearchCustom.
     */
    public SearchConfig buildSearchConfig() {
        // Booleans are sent as 1 or 0, so onlyWithPhoto set to true gives "withPhoto":1. Zero
        // maxima are sent as 0, which is the same "no limit" value the rows display as "不限".
        JSONObject condition = new JSONObject();
        try {
            condition.put("sex", targetSex)
                    .put("minAge", minAge).put("maxAge", maxAge)
                    .put("minHeight", minHeight).put("maxHeight", maxHeight)
                    .put("province", city.province).put("city", city.city)
                    .put("withPhoto", onlyWithPhoto ? 1 : 0)
                    .put("idVerified", requireIdVerify ? 1 : 0)
                    .put("sortByRank", sortByRank ? 1 : 0);
        } catch (JSONException e) {
        }
        // Built from the statics alone, so it reflects the last values the listeners stored, not
        // what the views currently show.
        return new SearchConfig(condition.toString());
    }
}
